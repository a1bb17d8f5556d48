/*
 * Binds UpdatePswActivity's view fields from a root view and wires its two buttons: verifiedBtn
 * calls onLoginClicked and saveBtn calls save. The one-argument constructor uses the activity
 * window's decor view as the root. Each lookup fails with an IllegalStateException that names the
 * field when the id is missing or the view has the wrong type. unbind clears every field and both
 * click listeners and may run only once.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.EditView;
import com.tallanex.kaola.widget.SKeyboardView;
import com.tallanex.kaola.widget.TopBarView;

public class UpdatePswActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so that a second unbind can be detected.
   */
  private UpdatePswActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131298497;

  private View view2131297847;

  public UpdatePswActivity_ViewBinding(UpdatePswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePswActivity_ViewBinding(final UpdatePswActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mold_password = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'mold_password'", EditView.class);
    target.mnew_password = Utils.findRequiredViewAsType(source, R.id.new_passowrd, "field 'mnew_password'", EditView.class);
    target.mre_password = Utils.findRequiredViewAsType(source, R.id.re_passowrd, "field 'mre_password'", EditView.class);
    target.mVerifiedEdit = Utils.findRequiredViewAsType(source, R.id.verifiedEdit, "field 'mVerifiedEdit'", EditText.class);
    // Each button is fetched as a plain View first so that it can both be cast into its field and
    // receive a click listener.
    view = Utils.findRequiredView(source, R.id.verifiedBtn, "field 'mVerifiedBtn' and method 'onLoginClicked'");
    target.mVerifiedBtn = Utils.castView(view, R.id.verifiedBtn, "field 'mVerifiedBtn'", Button.class);
    view2131298497 = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so one tap does
    // not send several code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'msaveBtn' and method 'save'");
    target.msaveBtn = Utils.castView(view, R.id.saveBtn, "field 'msaveBtn'", Button.class);
    view2131297847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.save(clicked);
      }
    });
    target.llKeyboard1 = Utils.findRequiredViewAsType(source, R.id.ll_keyboard1, "field 'llKeyboard1'", LinearLayout.class);
    target.keyboardView1 = Utils.findRequiredViewAsType(source, R.id.keyboard_view1, "field 'keyboardView1'", SKeyboardView.class);
    target.llKeyboard2 = Utils.findRequiredViewAsType(source, R.id.ll_keyboard2, "field 'llKeyboard2'", LinearLayout.class);
    target.keyboardView2 = Utils.findRequiredViewAsType(source, R.id.keyboard_view2, "field 'keyboardView2'", SKeyboardView.class);
    target.llKeyboard3 = Utils.findRequiredViewAsType(source, R.id.ll_keyboard3, "field 'llKeyboard3'", LinearLayout.class);
    target.keyboardView3 = Utils.findRequiredViewAsType(source, R.id.keyboard_view3, "field 'keyboardView3'", SKeyboardView.class);
    target.llGuan = Utils.findRequiredViewAsType(source, R.id.ll_guan, "field 'llGuan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpdatePswActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mold_password = null;
    target.mnew_password = null;
    target.mre_password = null;
    target.mVerifiedEdit = null;
    target.mVerifiedBtn = null;
    target.msaveBtn = null;
    target.llKeyboard1 = null;
    target.keyboardView1 = null;
    target.llKeyboard2 = null;
    target.keyboardView2 = null;
    target.llKeyboard3 = null;
    target.keyboardView3 = null;
    target.llGuan = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    view2131298497.setOnClickListener(null);
    view2131298497 = null;
    view2131297847.setOnClickListener(null);
    view2131297847 = null;
  }
}
