/*
 * Binds RedemptionSuccessActivity's single top-bar field by id, from the decor view or from a
 * given root. unbind() nulls it and throws if called twice.
 */
package com.tallanex.kaola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class RedemptionSuccessActivity_ViewBinding implements Unbinder {
  private RedemptionSuccessActivity target;

  @UiThread
  public RedemptionSuccessActivity_ViewBinding(RedemptionSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedemptionSuccessActivity_ViewBinding(RedemptionSuccessActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedemptionSuccessActivity target = this.target;
    // target is cleared before the field, so a repeated call reaches the exception instead of the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
