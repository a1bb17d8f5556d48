/*
 * Binds DirectConnectionActivity's money, PIN and keyboard views by id, and connects three click
 * targets to its methods: pinRadioText to pinClick, noPinRadioText to noPinClick and nextBtn to
 * next. A missing view or a wrong type fails as soon as the binding is built. The three clickable
 * views are kept here so that unbind can both null the activity's fields and detach their
 * listeners.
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

public class DirectConnectionActivity_ViewBinding implements Unbinder {
  private DirectConnectionActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View pinRadioTextView;

  private View noPinRadioTextView;

  private View nextBtnView;

  public DirectConnectionActivity_ViewBinding(DirectConnectionActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DirectConnectionActivity_ViewBinding(final DirectConnectionActivity target, View source) {
    this.target = target;

    // Reused for each view that takes both a field and a click method.
    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mLinearMoney = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'mLinearMoney'", LinearLayout.class);
    target.mtv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mtv_money'", TextView.class);
    target.pinEdit = Utils.findRequiredViewAsType(source, R.id.pinEdit, "field 'pinEdit'", EditView.class);
    target.pinGroup = Utils.findRequiredViewAsType(source, R.id.pinGroup, "field 'pinGroup'", RadioGroup.class);
    target.pinRadio = Utils.findRequiredViewAsType(source, R.id.pinRadio, "field 'pinRadio'", RadioButton.class);
    // The description names both the field and the method, so a lookup failure reports which
    // binding it broke.
    view = Utils.findRequiredView(source, R.id.pinRadioText, "field 'pinRadioText' and method 'pinClick'");
    // The cast is checked separately from the lookup so a wrong view type gets its own error.
    target.pinRadioText = Utils.castView(view, R.id.pinRadioText, "field 'pinRadioText'", TextView.class);
    pinRadioTextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so pinClick runs once for a quick
    // double tap.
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
    // nextBtn has no field on the activity; it is found only to attach the click that calls next.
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
    DirectConnectionActivity target = this.target;
    // A second unbind throws because the first one cleared the target.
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

    // The listeners capture target, so they are removed here so the views stop holding the
    // activity once it is unbound.
    pinRadioTextView.setOnClickListener(null);
    pinRadioTextView = null;
    noPinRadioTextView.setOnClickListener(null);
    noPinRadioTextView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
