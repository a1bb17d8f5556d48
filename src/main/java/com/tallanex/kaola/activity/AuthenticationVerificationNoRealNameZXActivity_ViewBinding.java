/*
 * Connects AuthenticationVerificationNoRealNameZXActivity's fields to the views in its layout and
 * wires the two buttons to onLoginClicked and onRegisterClicked. It keeps the button views so that
 * unbind can remove their listeners and clear every bound field.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class AuthenticationVerificationNoRealNameZXActivity_ViewBinding implements Unbinder {
  private AuthenticationVerificationNoRealNameZXActivity target;

  private View verifiedBtnView;
  private View registerBtnView;

  public AuthenticationVerificationNoRealNameZXActivity_ViewBinding(AuthenticationVerificationNoRealNameZXActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationVerificationNoRealNameZXActivity_ViewBinding(final AuthenticationVerificationNoRealNameZXActivity target,
      View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'mUsernameEdit'", TextView.class);
    target.mVerifiedEdit = Utils.findRequiredViewAsType(source, R.id.verifiedEdit, "field 'mVerifiedEdit'", EditText.class);
    View view;
    // The same view is both cast into mVerifiedBtn and given the click listener, and it is kept in
    // verifiedBtnView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.verifiedBtn, "field 'mVerifiedBtn' and method 'onLoginClicked'");
    target.mVerifiedBtn = Utils.castView(view, R.id.verifiedBtn, "field 'mVerifiedBtn'", Button.class);
    verifiedBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one tap leads to at
    // most one onLoginClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'regisButton' and method 'onRegisterClicked'");
    target.regisButton = Utils.castView(view, R.id.registerBtn, "field 'regisButton'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationVerificationNoRealNameZXActivity target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mUsernameEdit = null;
    target.mVerifiedEdit = null;
    target.mVerifiedBtn = null;
    target.regisButton = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    verifiedBtnView.setOnClickListener(null);
    verifiedBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
