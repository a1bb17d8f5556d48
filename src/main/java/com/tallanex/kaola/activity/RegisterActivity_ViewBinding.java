/*
 * Binds RegisterActivity to its layout. Required views are found under a root view, cast, and
 * written into the activity's fields, and six views get debouncing click listeners that forward to
 * the activity's handlers. Besides the text fields, buttons, checkbox and top bar, it binds two
 * spinners, two keyboard containers with their SKeyboardView instances, and an ll_guan layout.
 * unbind clears all of these and detaches the listeners; a second call throws
 * IllegalStateException.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.EditView;
import com.tallanex.kaola.widget.SKeyboardView;
import com.tallanex.kaola.widget.TopBarView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each view that gets a listener is stored here so unbind can detach it; select_hangye and
   * select_store have no field on the activity at all.
   */
  private View verifiedBtnClick;
  private View tvAgreeClick;
  private View tvArguementClick;
  private View registerBtnClick;
  private View selectHangyeClick;
  private View selectStoreClick;

  /**
   * Uses the window's decor view as the lookup root, so every id below must exist somewhere in the
   * activity's content.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The top bar goes into mTopBar; each id is searched independently, so the order of these
    // lookups does not change the result.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'mUsernameEdit'", EditText.class);
    target.mVerifiedEdit = Utils.findRequiredViewAsType(source, R.id.verifiedEdit, "field 'mVerifiedEdit'", EditText.class);
    // Both password fields must be EditView rather than EditText; a layout with a plain EditText
    // at passwordOneEdit or passwordTwoEdit fails the type check here.
    target.mPasswordOneEdit = Utils.findRequiredViewAsType(source, R.id.passwordOneEdit, "field 'mPasswordOneEdit'", EditView.class);
    view = Utils.findRequiredView(source, R.id.verifiedBtn, "field 'mVerifiedBtn' and method 'onLoginClicked'");
    target.mVerifiedBtn = Utils.castView(view, R.id.verifiedBtn, "field 'mVerifiedBtn'", Button.class);
    verifiedBtnClick = view;
    // Clicks on verifiedBtn run onLoginClicked with the clicked view, matching the method name in
    // the description string.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    target.mPasswordTwoEdit = Utils.findRequiredViewAsType(source, R.id.passwordTwoEdit, "field 'mPasswordTwoEdit'", EditView.class);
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
    // The register button goes into regisButton, while the id is registerBtn, the same id that
    // Register2Activity_ViewBinding stores in registerButton.
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'regisButton' and method 'onRegisterClicked'");
    target.regisButton = Utils.castView(view, R.id.registerBtn, "field 'regisButton'", Button.class);
    registerBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked(p0);
      }
    });
    // These seven views are bound as fields only; no click listener is attached to them here.
    target.spSelect01 = Utils.findRequiredViewAsType(source, R.id.sp_select01, "field 'spSelect01'", Spinner.class);
    target.spSelect02 = Utils.findRequiredViewAsType(source, R.id.sp_select02, "field 'spSelect02'", Spinner.class);
    target.llKeyboard1 = Utils.findRequiredViewAsType(source, R.id.ll_keyboard1, "field 'llKeyboard1'", LinearLayout.class);
    target.keyboardView1 = Utils.findRequiredViewAsType(source, R.id.keyboard_view1, "field 'keyboardView1'", SKeyboardView.class);
    target.llKeyboard2 = Utils.findRequiredViewAsType(source, R.id.ll_keyboard2, "field 'llKeyboard2'", LinearLayout.class);
    target.keyboardView2 = Utils.findRequiredViewAsType(source, R.id.keyboard_view2, "field 'keyboardView2'", SKeyboardView.class);
    target.llGuan = Utils.findRequiredViewAsType(source, R.id.ll_guan, "field 'llGuan'", LinearLayout.class);
    // select_hangye and select_store are bound only for their clicks; the description string names
    // the method and appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.select_hangye, "method 'select_hangye'");
    selectHangyeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_hangye();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_store, "method 'select_store'");
    selectStoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_store();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the click
    // views that are set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared here, seventeen in all, so the activity cannot
    // use any of them after unbind.
    target.mTopBar = null;
    target.mUsernameEdit = null;
    target.mVerifiedEdit = null;
    target.mPasswordOneEdit = null;
    target.mVerifiedBtn = null;
    target.mPasswordTwoEdit = null;
    target.mtv_agree = null;
    target.mtv_arguement = null;
    target.mCheckBox = null;
    target.regisButton = null;
    target.spSelect01 = null;
    target.spSelect02 = null;
    target.llKeyboard1 = null;
    target.keyboardView1 = null;
    target.llKeyboard2 = null;
    target.keyboardView2 = null;
    target.llGuan = null;

    // Listeners are removed through the saved click views, including the two that never had a
    // field on the activity.
    verifiedBtnClick.setOnClickListener(null);
    verifiedBtnClick = null;
    tvAgreeClick.setOnClickListener(null);
    tvAgreeClick = null;
    tvArguementClick.setOnClickListener(null);
    tvArguementClick = null;
    registerBtnClick.setOnClickListener(null);
    registerBtnClick = null;
    selectHangyeClick.setOnClickListener(null);
    selectHangyeClick = null;
    selectStoreClick.setOnClickListener(null);
    selectStoreClick = null;
  }
}
