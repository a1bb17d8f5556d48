/*
 * Binds the POS pay screen's views to PosPay1Activity's fields and wires three click handlers,
 * then undoes it all in unbind. The constructor finds each view by id under a root view and casts
 * it into the matching activity field. Three views get a DebouncingOnClickListener that calls
 * pinClick, noPinClick or next, and these views are also kept in this object's own fields. unbind
 * must run after the constructor and only once: it clears the activity fields and detaches the
 * three listeners.
 */
package com.tallanex.kaola.activity.pay;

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

public class PosPay1Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private PosPay1Activity target;

  /**
   * Kept only so unbind can remove the click listener; the other two view fields follow the same
   * pattern.
   */
  private View pinRadioTextView;

  private View noPinRadioTextView;

  private View nextBtnView;

  public PosPay1Activity_ViewBinding(PosPay1Activity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PosPay1Activity_ViewBinding(final PosPay1Activity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mLinearMoney = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'mLinearMoney'", LinearLayout.class);
    target.mtv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mtv_money'", TextView.class);
    target.pinEdit = Utils.findRequiredViewAsType(source, R.id.pinEdit, "field 'pinEdit'", EditView.class);
    target.pinGroup = Utils.findRequiredViewAsType(source, R.id.pinGroup, "field 'pinGroup'", RadioGroup.class);
    target.pinRadio = Utils.findRequiredViewAsType(source, R.id.pinRadio, "field 'pinRadio'", RadioButton.class);
    // The description names both the field and the handler, so a missing view reports what needed
    // it; the view is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.pinRadioText, "field 'pinRadioText' and method 'pinClick'");
    target.pinRadioText = Utils.castView(view, R.id.pinRadioText, "field 'pinRadioText'", TextView.class);
    pinRadioTextView = view;
    // The debouncing listener drops rapid repeated taps before calling pinClick on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinClick();
      }
    });
    target.noPinRadio = Utils.findRequiredViewAsType(source, R.id.noPinRadio, "field 'noPinRadio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.noPinRadioText, "field 'noPinRadioText' and method 'noPinClick'");
    target.noPinRadioText = Utils.castView(view, R.id.noPinRadioText, "field 'noPinRadioText'", TextView.class);
    noPinRadioTextView = view;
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
    // nextBtn has no field on the activity; it is looked up only to attach the next handler.
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'next'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    PosPay1Activity target = this.target;
    // The first call nulls target, so a second call throws IllegalStateException.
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

    // Detaching the listeners drops the anonymous instances that hold the activity, so the views
    // no longer reference it.
    pinRadioTextView.setOnClickListener(null);
    pinRadioTextView = null;
    noPinRadioTextView.setOnClickListener(null);
    noPinRadioTextView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
