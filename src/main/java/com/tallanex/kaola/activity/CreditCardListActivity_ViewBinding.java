/*
 * ButterKnife view binding for CreditCardListActivity. The constructor finds the top bar and image
 * by id and stores them in the activity's fields, failing if either view is missing. unbind clears
 * those fields, and a second call throws.
 */
package com.tallanex.kaola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class CreditCardListActivity_ViewBinding implements Unbinder {
  private CreditCardListActivity target;

  @UiThread
  public CreditCardListActivity_ViewBinding(CreditCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditCardListActivity_ViewBinding(CreditCardListActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.miv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'miv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.miv = null;
  }
}
