/*
 * Binds the agent-number field, the password field and the auto-login checkbox of Login2Activity,
 * and routes the login and register buttons to onLoginClicked and onRegisterClicked, handing each
 * handler the clicked view. Only the two buttons are kept here, because unbind needs them to
 * remove their listeners.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class Login2Activity_ViewBinding implements Unbinder {
  private Login2Activity target;

  private View view2131558871;

  private View view2131558872;

  public Login2Activity_ViewBinding(Login2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the quoted field or method description when its id is
   * missing, so a layout lacking any of these five views fails at bind time rather than on first
   * use.
   */
  public Login2Activity_ViewBinding(final Login2Activity target, View source) {
    this.target = target;

    View view;
    target.mAgentNumEdit = Utils.findRequiredViewAsType(source, R.id.agenetNumEdit, "field 'mAgentNumEdit'", EditText.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.passwordEdit, "field 'mPasswordEdit'", EditText.class);
    target.mAutoLogin = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'mAutoLogin'", CheckBox.class);
    // The button is bound only for its click method, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onLoginClicked'");
    view2131558871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'onRegisterClicked'");
    view2131558872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Login2Activity target = this.target;
    // unbind may run once only; a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgentNumEdit = null;
    target.mPasswordEdit = null;
    target.mAutoLogin = null;

    view2131558871.setOnClickListener(null);
    view2131558871 = null;
    view2131558872.setOnClickListener(null);
    view2131558872 = null;
  }
}
