/*
 * Binds ten views of LoginActivity's layout to the activity's fields, among them a custom EditView
 * for the password and an SKeyboardView with its container. Clicks on the register, login and
 * forgot-password views go to onRegisterClicked, onLoginClicked and onForgetPwd. registerBtn and
 * loginButton are stored on the target and also kept here. forgetPassword is kept only here, since
 * no field receives it. unbind clears all ten target fields and removes the three listeners.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.EditView;
import com.tallanex.kaola.widget.SKeyboardView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131558654;

  private View view2131558655;

  private View view2131558656;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'mUsernameEdit'", EditText.class);
    // The cast target is EditView rather than EditText; a layout whose passwordEdit has another
    // type fails here with the quoted description.
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.passwordEdit, "field 'mPasswordEdit'", EditView.class);
    target.mAutoLogin = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'mAutoLogin'", CheckBox.class);
    // Looked up once and used twice: castView types it for the field, and the same instance gets
    // the listener, so the field and the click source are one view.
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onRegisterClicked'");
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", Button.class);
    view2131558654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked(p0);
      }
    });
    target.ll_keyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'll_keyboard'", LinearLayout.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view1, "field 'keyboardView'", SKeyboardView.class);
    target.llGuan = Utils.findRequiredViewAsType(source, R.id.ll_guan, "field 'llGuan'", LinearLayout.class);
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", ScrollView.class);
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.bannerImage, "field 'bannerImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginButton' and method 'onLoginClicked'");
    target.loginButton = Utils.castView(view, R.id.loginBtn, "field 'loginButton'", Button.class);
    view2131558655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    // Only the method is bound, so this view is kept in view2131558656 just for unbind.
    view = Utils.findRequiredView(source, R.id.forgetPassword, "method 'onForgetPwd'");
    view2131558656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onForgetPwd is called without the view argument, unlike the other two handlers.
        target.onForgetPwd();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call to unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameEdit = null;
    target.mPasswordEdit = null;
    target.mAutoLogin = null;
    target.registerBtn = null;
    target.ll_keyboard = null;
    target.keyboardView = null;
    target.llGuan = null;
    target.sv_content = null;
    target.bannerImage = null;
    target.loginButton = null;

    view2131558654.setOnClickListener(null);
    view2131558654 = null;
    view2131558655.setOnClickListener(null);
    view2131558655 = null;
    view2131558656.setOnClickListener(null);
    view2131558656 = null;
  }
}
