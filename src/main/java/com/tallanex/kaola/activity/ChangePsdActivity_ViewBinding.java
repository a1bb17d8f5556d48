/*
 * Wires ChangePsdActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id in the source view, which defaults to the window's decor
 * view. It casts each view to its field's type and installs debounced click listeners that call
 * onLoginClicked and save. unbind undoes all of this once.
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

public class ChangePsdActivity_ViewBinding implements Unbinder {
  private ChangePsdActivity target;

  /**
   * The button views are kept so unbind can detach their listeners.
   */
  private View mVerifiedBtnView;
  private View msaveBtnView;

  public ChangePsdActivity_ViewBinding(ChangePsdActivity target) {
    // Uses the decor view, so lookups cover the whole window; onCreate calls ButterKnife.bind
    // after setContentView for this reason.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePsdActivity_ViewBinding(final ChangePsdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field if the id is absent or the view has
    // another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mnew_password = Utils.findRequiredViewAsType(source, R.id.new_passowrd, "field 'mnew_password'", EditView.class);
    target.mre_password = Utils.findRequiredViewAsType(source, R.id.re_passowrd, "field 'mre_password'", EditView.class);
    target.mVerifiedEdit = Utils.findRequiredViewAsType(source, R.id.verifiedEdit, "field 'mVerifiedEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verifiedBtn, "field 'mVerifiedBtn' and method 'onLoginClicked'");
    target.mVerifiedBtn = Utils.castView(view, R.id.verifiedBtn, "field 'mVerifiedBtn'", Button.class);
    mVerifiedBtnView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'msaveBtn' and method 'save'");
    target.msaveBtn = Utils.castView(view, R.id.saveBtn, "field 'msaveBtn'", Button.class);
    msaveBtnView = view;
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
    target.llGuan = Utils.findRequiredViewAsType(source, R.id.ll_guan, "field 'llGuan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangePsdActivity target = this.target;
    // A second call to unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.mTopBar = null;
    target.mnew_password = null;
    target.mre_password = null;
    target.mVerifiedEdit = null;
    target.mVerifiedBtn = null;
    target.msaveBtn = null;
    target.llKeyboard1 = null;
    target.keyboardView1 = null;
    target.llKeyboard2 = null;
    target.keyboardView2 = null;
    target.llGuan = null;

    // Removing the listeners stops the buttons from holding on to the target through their click
    // callbacks.
    mVerifiedBtnView.setOnClickListener(null);
    mVerifiedBtnView = null;
    msaveBtnView.setOnClickListener(null);
    msaveBtnView = null;
  }
}
