/*
 * Binds the single top-bar view of LazyCatPaySuccessActivity, found by R.id.topbar under the decor
 * view or a given root. unbind clears the field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.tallanex.kaola.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class LazyCatPaySuccessActivity_ViewBinding implements Unbinder {
  private LazyCatPaySuccessActivity target;

  public LazyCatPaySuccessActivity_ViewBinding(LazyCatPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LazyCatPaySuccessActivity_ViewBinding(LazyCatPaySuccessActivity target, View source) {
    this.target = target;

    // Throws if R.id.topbar is missing under source or is not a TopBarView.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
  }

  @Override
  public void unbind() {
    LazyCatPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
