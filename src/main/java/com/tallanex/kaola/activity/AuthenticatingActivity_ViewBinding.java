/*
 * Fills the three view fields of AuthenticatingActivity from the layout and clears them on unbind;
 * the one-argument constructor searches the window's decor view.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class AuthenticatingActivity_ViewBinding implements Unbinder {
  private AuthenticatingActivity target;

  public AuthenticatingActivity_ViewBinding(AuthenticatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticatingActivity_ViewBinding(AuthenticatingActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has another type, naming the
    // field in the error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mtv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mtv_username'", TextView.class);
    target.mtv_useridcard = Utils.findRequiredViewAsType(source, R.id.tv_useridcard, "field 'mtv_useridcard'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticatingActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mtv_username = null;
    target.mtv_useridcard = null;
  }
}
