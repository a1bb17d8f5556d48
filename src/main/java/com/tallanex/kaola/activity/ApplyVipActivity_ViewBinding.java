/*
 * Binds ApplyVipActivity's top bar and apply-count text view into its fields and routes clicks on
 * the apply_immedit view to the activity's apply_immedit method; unbind removes that listener and
 * clears every reference the constructor set.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class ApplyVipActivity_ViewBinding implements Unbinder {
  private ApplyVipActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View applyImmeditView;

  public ApplyVipActivity_ViewBinding(ApplyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyVipActivity_ViewBinding(final ApplyVipActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.ApplyNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'ApplyNum'", TextView.class);
    applyImmeditView = Utils.findRequiredView(source, R.id.apply_immedit, "method 'apply_immedit'");
    // The debouncing listener drops further clicks until the pending one has been handled.
    applyImmeditView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.apply_immedit();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyVipActivity target = this.target;
    // Calling unbind twice throws here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.ApplyNum = null;

    applyImmeditView.setOnClickListener(null);
    applyImmeditView = null;
  }
}
