/*
 * Wires each @BindView field of BillDrawingActivity to its view by id, and clears them again. The
 * one-argument constructor searches the window's decor view, while the other searches any given
 * root. Each lookup fails if the id is missing or the view has another type. unbind nulls every
 * field and can run only once.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class BillDrawingActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the bound fields; unbind sets it to null to detect a second call.
   */
  private BillDrawingActivity target;

  public BillDrawingActivity_ViewBinding(BillDrawingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillDrawingActivity_ViewBinding(BillDrawingActivity target, View source) {
    this.target = target;

    // The quoted field description is what the failure message names when this view cannot be
    // found or cast.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.replaybtn = Utils.findRequiredViewAsType(source, R.id.replaybtn, "field 'replaybtn'", Button.class);
    target.mbusiness_name = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'mbusiness_name'", TextView.class);
    target.mtrade_money = Utils.findRequiredViewAsType(source, R.id.trade_money, "field 'mtrade_money'", TextView.class);
    target.mimg_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'mimg_state'", ImageView.class);
    target.mtrade_type = Utils.findRequiredViewAsType(source, R.id.trade_type, "field 'mtrade_type'", TextView.class);
    target.mtrade_time = Utils.findRequiredViewAsType(source, R.id.trade_time, "field 'mtrade_time'", TextView.class);
    target.mtrade_num = Utils.findRequiredViewAsType(source, R.id.trade_num, "field 'mtrade_num'", TextView.class);
    target.mname = Utils.findRequiredViewAsType(source, R.id.name, "field 'mname'", TextView.class);
    target.mbank_num = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'mbank_num'", TextView.class);
    target.morder_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'morder_state'", TextView.class);
    target.mbank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mbank_name'", TextView.class);
    target.mpay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mpay_type'", TextView.class);
    target.mTv_withdraw_account = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_account, "field 'mTv_withdraw_account'", TextView.class);
    target.mTv_withdraw_money = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'mTv_withdraw_money'", TextView.class);
  }

  @Override
  public void unbind() {
    BillDrawingActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object itself lives on.
    target.mTopBar = null;
    target.replaybtn = null;
    target.mbusiness_name = null;
    target.mtrade_money = null;
    target.mimg_state = null;
    target.mtrade_type = null;
    target.mtrade_time = null;
    target.mtrade_num = null;
    target.mname = null;
    target.mbank_num = null;
    target.morder_state = null;
    target.mbank_name = null;
    target.mpay_type = null;
    target.mTv_withdraw_account = null;
    target.mTv_withdraw_money = null;
  }
}
