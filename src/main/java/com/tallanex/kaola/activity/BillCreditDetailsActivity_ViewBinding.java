/*
 * Binds BillCreditDetailsActivity's twelve view fields by id within a root view. None of these
 * views is clickable, so no listeners are kept. unbind clears the fields and refuses a second
 * call.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class BillCreditDetailsActivity_ViewBinding implements Unbinder {
  private BillCreditDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so ids are found anywhere in the activity's layout.
   */
  public BillCreditDetailsActivity_ViewBinding(BillCreditDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillCreditDetailsActivity_ViewBinding(BillCreditDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name appears in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mbank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mbank_name'", TextView.class);
    target.mtrade_money = Utils.findRequiredViewAsType(source, R.id.trade_money, "field 'mtrade_money'", TextView.class);
    target.mimg_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'mimg_state'", ImageView.class);
    target.mtrade_type = Utils.findRequiredViewAsType(source, R.id.trade_type, "field 'mtrade_type'", TextView.class);
    target.mtrade_time = Utils.findRequiredViewAsType(source, R.id.trade_time, "field 'mtrade_time'", TextView.class);
    target.mtrade_num = Utils.findRequiredViewAsType(source, R.id.trade_num, "field 'mtrade_num'", TextView.class);
    target.mname = Utils.findRequiredViewAsType(source, R.id.name, "field 'mname'", TextView.class);
    target.morder_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'morder_state'", TextView.class);
    target.mcard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mcard'", TextView.class);
    target.mcard_num = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'mcard_num'", TextView.class);
    target.mpay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mpay_type'", TextView.class);
  }

  @Override
  public void unbind() {
    BillCreditDetailsActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mTopBar = null;
    target.mbank_name = null;
    target.mtrade_money = null;
    target.mimg_state = null;
    target.mtrade_type = null;
    target.mtrade_time = null;
    target.mtrade_num = null;
    target.mname = null;
    target.morder_state = null;
    target.mcard = null;
    target.mcard_num = null;
    target.mpay_type = null;
  }
}
