/*
 * Binds SalesSlipActivity's image view and top bar under the decor view or a given root, failing
 * on a missing id; unbind clears both fields only once and throws if called again.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class SalesSlipActivity_ViewBinding implements Unbinder {
  private SalesSlipActivity target;

  public SalesSlipActivity_ViewBinding(SalesSlipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesSlipActivity_ViewBinding(SalesSlipActivity target, View source) {
    this.target = target;

    target.mIv_salesSlip = Utils.findRequiredViewAsType(source, R.id.iv_salesSlip, "field 'mIv_salesSlip'", ImageView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
  }

  @Override
  public void unbind() {
    SalesSlipActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv_salesSlip = null;
    target.mTopBar = null;
  }
}
