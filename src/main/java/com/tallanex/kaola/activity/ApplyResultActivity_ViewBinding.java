/*
 * Looks up the top bar and three text views of an ApplyResultActivity layout with ButterKnife
 * utilities and stores them in the activity's fields, which unbind later sets back to null.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class ApplyResultActivity_ViewBinding implements Unbinder {
  private ApplyResultActivity target;

  public ApplyResultActivity_ViewBinding(ApplyResultActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyResultActivity_ViewBinding(ApplyResultActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.mcardNum = Utils.findRequiredViewAsType(source, R.id.cardNum, "field 'mcardNum'", TextView.class);
    target.mdebitNum = Utils.findRequiredViewAsType(source, R.id.debitNum, "field 'mdebitNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call reaches the exception above.
    this.target = null;

    target.mTopBar = null;
    target.tv_name = null;
    target.mcardNum = null;
    target.mdebitNum = null;
  }
}
