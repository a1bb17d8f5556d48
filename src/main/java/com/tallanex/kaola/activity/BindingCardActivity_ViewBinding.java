/*
 * Binds BindingCardActivity's top bar, divider, status panel and retry icon to its package-private
 * fields, and routes debounced clicks on the status panel to state(). unbind nulls those fields
 * and removes the listener; a second unbind throws.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class BindingCardActivity_ViewBinding implements Unbinder {
  private BindingCardActivity target;

  private View stateView;

  public BindingCardActivity_ViewBinding(BindingCardActivity target) {
    // The one-argument form looks up views in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindingCardActivity_ViewBinding(final BindingCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.miv_line = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'miv_line'", ImageView.class);
    // The description string appears in the error thrown if the view is missing or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.state, "field 'mState' and method 'state'");
    target.mState = Utils.castView(view, R.id.state, "field 'mState'", LinearLayout.class);
    // Kept so unbind can remove the listener.
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.state();
      }
    });
    target.miv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'miv'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindingCardActivity target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.miv_line = null;
    target.mState = null;
    target.miv = null;

    stateView.setOnClickListener(null);
    stateView = null;
  }
}
