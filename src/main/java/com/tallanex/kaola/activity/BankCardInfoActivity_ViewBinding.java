/*
 * Connects BankCardInfoActivity to its layout: each view is found by id in the given root, cast,
 * and stored in the activity's package-visible fields. Four of the views get click listeners: the
 * agreement text calls pinClick, the two bank rows call address and education, and the next button
 * calls next. unbind reverses this by clearing the fields and the listeners, and it may run only
 * once.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class BankCardInfoActivity_ViewBinding implements Unbinder {
  private BankCardInfoActivity target;

  /**
   * The clickable views are kept here, apart from the activity fields, so unbind can detach their
   * listeners after those fields are nulled.
   */
  private View agreeView;
  private View openbankView;
  private View debitOpenbankView;
  private View nextBtnView;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * activity layout.
   */
  public BankCardInfoActivity_ViewBinding(BankCardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardInfoActivity_ViewBinding(final BankCardInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mtv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtv_name'", TextView.class);
    target.medt_cardnum = Utils.findRequiredViewAsType(source, R.id.edt_cardnum, "field 'medt_cardnum'", EditText.class);
    target.medt_debit = Utils.findRequiredViewAsType(source, R.id.edt_debit, "field 'medt_debit'", EditText.class);
    target.mopenbank = Utils.findRequiredViewAsType(source, R.id.openbank, "field 'mopenbank'", TextView.class);
    target.mtv_debit_openbank = Utils.findRequiredViewAsType(source, R.id.tv_debit_openbank, "field 'mtv_debit_openbank'", TextView.class);
    // Views with a click handler are found first as plain View and then cast, so one reference
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mtv_agree' and method 'pinClick'");
    target.mtv_agree = Utils.castView(view, R.id.tv_agree, "field 'mtv_agree'", TextView.class);
    agreeView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_openbank, "field 'mrl_openbank' and method 'address'");
    target.mrl_openbank = Utils.castView(view, R.id.rl_openbank, "field 'mrl_openbank'", RelativeLayout.class);
    openbankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_debit_openbank, "field 'mrl_debit_openbank' and method 'education'");
    target.mrl_debit_openbank = Utils.castView(view, R.id.rl_debit_openbank, "field 'mrl_debit_openbank'", RelativeLayout.class);
    debitOpenbankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.education();
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'mNextBtn' and method 'next'");
    target.mNextBtn = Utils.castView(view, R.id.nextBtn, "field 'mNextBtn'", Button.class);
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
    BankCardInfoActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mtv_name = null;
    target.medt_cardnum = null;
    target.medt_debit = null;
    target.mopenbank = null;
    target.mtv_debit_openbank = null;
    target.mtv_agree = null;
    target.mrl_openbank = null;
    target.mrl_debit_openbank = null;
    target.mCheckBox = null;
    target.mNextBtn = null;

    // Listeners are removed so the views no longer hold the activity through them.
    agreeView.setOnClickListener(null);
    agreeView = null;
    openbankView.setOnClickListener(null);
    openbankView = null;
    debitOpenbankView.setOnClickListener(null);
    debitOpenbankView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
