/*
 * Binds AuthenticationVerificationActivity's layout views into its fields and passes each tapped
 * view to a handler: the verification-code button goes to onLoginClicked and the register button
 * to onRegisterClicked. The two clickable views are kept in fields so that unbind can detach their
 * listeners after it nulls every bound field. Unbind may run only once.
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

public class AuthenticationVerificationActivity_ViewBinding implements Unbinder {
  private AuthenticationVerificationActivity target;

  private View view2131298497;

  private View view2131297779;

  public AuthenticationVerificationActivity_ViewBinding(
      AuthenticationVerificationActivity target) {
    // Searches the activity's decor view, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationVerificationActivity_ViewBinding(
      final AuthenticationVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // mUsernameEdit is bound as a TextView, which matches the field's declared type in the
    // activity.
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'mUsernameEdit'", TextView.class);
    target.mVerifiedEdit = Utils.findRequiredViewAsType(source, R.id.verifiedEdit, "field 'mVerifiedEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verifiedBtn, "field 'mVerifiedBtn' and method 'onLoginClicked'");
    target.mVerifiedBtn = Utils.castView(view, R.id.verifiedBtn, "field 'mVerifiedBtn'", Button.class);
    view2131298497 = view;
    // Debouncing drops quick repeat taps, so a double tap sends only one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'regisButton' and method 'onRegisterClicked'");
    target.regisButton = Utils.castView(view, R.id.registerBtn, "field 'regisButton'", Button.class);
    view2131297779 = view;
    // Together with onRegisterClicked making regisButton unclickable, the debouncing here limits
    // duplicate verification submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationVerificationActivity target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mUsernameEdit = null;
    target.mVerifiedEdit = null;
    target.mVerifiedBtn = null;
    target.regisButton = null;

    // Detaching each listener releases its reference to the activity before the view field is
    // nulled.
    view2131298497.setOnClickListener(null);
    view2131298497 = null;
    view2131297779.setOnClickListener(null);
    view2131297779 = null;
  }
}
