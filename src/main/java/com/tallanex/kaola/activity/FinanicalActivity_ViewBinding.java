/*
 * Binds FinanicalActivity's top bar view into its mTopBar field from a view tree and clears that
 * field on unbind, so the field is usable only between the two calls.
 */
package com.tallanex.kaola.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class FinanicalActivity_ViewBinding implements Unbinder {
  private FinanicalActivity target;

  public FinanicalActivity_ViewBinding(FinanicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinanicalActivity_ViewBinding(FinanicalActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
  }

  @Override
  public void unbind() {
    FinanicalActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
