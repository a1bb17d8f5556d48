/*
 * Wires each @BindView field of BillGasDetailsActivity to its view by id, and clears them again.
 * The one-argument constructor searches the window's decor view, and the other searches a given
 * root. A missing id or a wrong view type makes the lookup fail. unbind nulls every field and
 * throws if called twice.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class BillGasDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private BillGasDetailsActivity target;

  public BillGasDetailsActivity_ViewBinding(BillGasDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillGasDetailsActivity_ViewBinding(BillGasDetailsActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the failure message raised when the view is missing or
    // has the wrong type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mbank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mbank_name'", TextView.class);
    target.mimg_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'mimg_state'", ImageView.class);
    target.mtrade_money = Utils.findRequiredViewAsType(source, R.id.trade_money, "field 'mtrade_money'", TextView.class);
    target.mmerchan_name = Utils.findRequiredViewAsType(source, R.id.merchan_name, "field 'mmerchan_name'", TextView.class);
    target.morder_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'morder_state'", TextView.class);
    target.mgas_card = Utils.findRequiredViewAsType(source, R.id.gas_card, "field 'mgas_card'", TextView.class);
    target.mtrade_type = Utils.findRequiredViewAsType(source, R.id.trade_type, "field 'mtrade_type'", TextView.class);
    target.mtrade_time = Utils.findRequiredViewAsType(source, R.id.trade_time, "field 'mtrade_time'", TextView.class);
    target.mtrade_num = Utils.findRequiredViewAsType(source, R.id.trade_num, "field 'mtrade_num'", TextView.class);
    target.mcard_no = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'mcard_no'", TextView.class);
  }

  @Override
  public void unbind() {
    BillGasDetailsActivity target = this.target;
    // Guards against a repeat call, since the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mbank_name = null;
    target.mimg_state = null;
    target.mtrade_money = null;
    target.mmerchan_name = null;
    target.morder_state = null;
    target.mgas_card = null;
    target.mtrade_type = null;
    target.mtrade_time = null;
    target.mtrade_num = null;
    target.mcard_no = null;
  }
}
