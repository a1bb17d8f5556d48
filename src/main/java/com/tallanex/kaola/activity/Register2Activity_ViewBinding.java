/*
 * Connects Register2Activity to its layout. The constructor looks up each required view by id,
 * casts it, stores it in the activity's package-private fields, and attaches debouncing click
 * listeners that call the activity's handlers. unbind reverses this by clearing every field and
 * listener, and it may run only once. The one-argument constructor uses the activity window's
 * decor view as the root for all lookups.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class Register2Activity_ViewBinding implements Unbinder {
  private Register2Activity target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the target's
   * fields are nulled; tv_ysxy has no field on the activity and is reachable only through
   * tvYsxyClick.
   */
  private View tvYsxyClick;
  private View verifiedBtnClick;
  private View tvAgreeClick;
  private View tvArguementClick;
  private View registerBtnClick;

  public Register2Activity_ViewBinding(Register2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type, so layout changes must keep every id used here.
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'mUsernameEdit'", EditText.class);
    target.mVerifiedEdit = Utils.findRequiredViewAsType(source, R.id.verifiedEdit, "field 'mVerifiedEdit'", EditText.class);
    target.mPasswordOneEdit = Utils.findRequiredViewAsType(source, R.id.passwordOneEdit, "field 'mPasswordOneEdit'", EditText.class);
    // The view is found once, cast for the field, and then given a listener that forwards to
    // onLoginClicked with the clicked view.
    view = Utils.findRequiredView(source, R.id.verifiedBtn, "field 'mVerifiedBtn' and method 'onLoginClicked'");
    target.mVerifiedBtn = Utils.castView(view, R.id.verifiedBtn, "field 'mVerifiedBtn'", Button.class);
    verifiedBtnClick = view;
    // DebouncingOnClickListener ignores further clicks until the main loop has run again after a
    // handled click; the flag is shared by all such listeners, which guards the request-sending
    // handlers against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    target.mPasswordTwoEdit = Utils.findRequiredViewAsType(source, R.id.passwordTwoEdit, "field 'mPasswordTwoEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mtv_agree' and method 'pinClick'");
    target.mtv_agree = Utils.castView(view, R.id.tv_agree, "field 'mtv_agree'", TextView.class);
    tvAgreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arguement, "field 'mtv_arguement' and method 'arguement'");
    target.mtv_arguement = Utils.castView(view, R.id.tv_arguement, "field 'mtv_arguement'", TextView.class);
    tvArguementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arguement();
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerButton' and method 'onRegisterClicked'");
    target.registerButton = Utils.castView(view, R.id.registerBtn, "field 'registerButton'", Button.class);
    registerBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked(p0);
      }
    });
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBarView'", TopBarView.class);
    // tv_ysxy is bound only for its click; no field of the activity receives it.
    view = Utils.findRequiredView(source, R.id.tv_ysxy, "method 'ys'");
    tvYsxyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ys();
      }
    });
  }

  @Override
  public void unbind() {
    Register2Activity target = this.target;
    // A second unbind throws instead of running again, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameEdit = null;
    target.mVerifiedEdit = null;
    target.mPasswordOneEdit = null;
    target.mVerifiedBtn = null;
    target.mPasswordTwoEdit = null;
    target.mtv_agree = null;
    target.mtv_arguement = null;
    target.mCheckBox = null;
    target.registerButton = null;
    target.topBarView = null;

    // Listeners are removed through the views saved in this object, since the activity's fields
    // were already cleared above.
    verifiedBtnClick.setOnClickListener(null);
    verifiedBtnClick = null;
    tvAgreeClick.setOnClickListener(null);
    tvAgreeClick = null;
    tvArguementClick.setOnClickListener(null);
    tvArguementClick = null;
    registerBtnClick.setOnClickListener(null);
    registerBtnClick = null;
    tvYsxyClick.setOnClickListener(null);
    tvYsxyClick = null;
  }
}
