/*
 * Populates PosPayActivity's view fields and wires three click targets: the PIN label to
 * pinClick(), the no-PIN label to noPinClick(), and the next button to next(). Each lookup uses
 * the source root and fails fast if an id is missing or has an unexpected type. Views that receive
 * listeners are also kept in private fields, because unbind() must remove those listeners after it
 * nulls the activity's fields. The binding is single-use: unbind() clears target and throws if
 * called again.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.EditView;
import com.tallanex.kaola.widget.SKeyboardView;
import com.tallanex.kaola.widget.TopBarView;

public class PosPayActivity_ViewBinding implements Unbinder {
  private PosPayActivity target;

  private View viewPinRadioText;

  private View viewNoPinRadioText;

  private View viewNextBtn;

  /**
   * Uses the decor view as the root, so setContentView must have happened before this binding is
   * created.
   */
  public PosPayActivity_ViewBinding(PosPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PosPayActivity_ViewBinding(final PosPayActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mLinearMoney = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'mLinearMoney'", LinearLayout.class);
    target.mtv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mtv_money'", TextView.class);
    target.pinEdit = Utils.findRequiredViewAsType(source, R.id.pinEdit, "field 'pinEdit'", EditView.class);
    target.pinGroup = Utils.findRequiredViewAsType(source, R.id.pinGroup, "field 'pinGroup'", RadioGroup.class);
    target.pinRadio = Utils.findRequiredViewAsType(source, R.id.pinRadio, "field 'pinRadio'", RadioButton.class);
    // This view is both a field and a click source, so it is fetched untyped first and then
    // type-checked with castView. The description string names both uses so a failure message
    // points at either.
    view = Utils.findRequiredView(source, R.id.pinRadioText, "field 'pinRadioText' and method 'pinClick'");
    target.pinRadioText = Utils.castView(view, R.id.pinRadioText, "field 'pinRadioText'", TextView.class);
    viewPinRadioText = view;
    // Tapping the text beside the PIN radio button calls pinClick(), not the radio button itself,
    // which has no listener here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinClick();
      }
    });
    target.noPinRadio = Utils.findRequiredViewAsType(source, R.id.noPinRadio, "field 'noPinRadio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.noPinRadioText, "field 'noPinRadioText' and method 'noPinClick'");
    target.noPinRadioText = Utils.castView(view, R.id.noPinRadioText, "field 'noPinRadioText'", TextView.class);
    viewNoPinRadioText = view;
    // Tapping the no-PIN label calls noPinClick(), mirroring the PIN label above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noPinClick();
      }
    });
    target.mPinInputLinear = Utils.findRequiredViewAsType(source, R.id.pinInputLinear, "field 'mPinInputLinear'", LinearLayout.class);
    target.ll_keyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'll_keyboard'", LinearLayout.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view1, "field 'keyboardView'", SKeyboardView.class);
    target.llGuan = Utils.findRequiredViewAsType(source, R.id.ll_guan, "field 'llGuan'", LinearLayout.class);
    // The next button has no activity field, so only viewNextBtn holds it for later cleanup.
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'next'");
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    PosPayActivity target = this.target;
    // Reading target into a local first lets the method null the shared field and still clear the
    // activity's fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mLinearMoney = null;
    target.mtv_money = null;
    target.pinEdit = null;
    target.pinGroup = null;
    target.pinRadio = null;
    target.pinRadioText = null;
    target.noPinRadio = null;
    target.noPinRadioText = null;
    target.mPinInputLinear = null;
    target.ll_keyboard = null;
    target.keyboardView = null;
    target.llGuan = null;

    // Each of the three clickable views is detached and released so no listener keeps the activity
    // reachable after unbind.
    viewPinRadioText.setOnClickListener(null);
    viewPinRadioText = null;
    viewNoPinRadioText.setOnClickListener(null);
    viewNoPinRadioText = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
