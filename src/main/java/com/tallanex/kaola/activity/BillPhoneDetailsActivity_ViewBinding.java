/*
 * Binds the eleven annotated view fields of BillPhoneDetailsActivity to views under a layout root,
 * without click handlers, and nulls them again in unbind. The one-argument constructor uses the
 * activity's own window as that root.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class BillPhoneDetailsActivity_ViewBinding implements Unbinder {
  private BillPhoneDetailsActivity target;

  public BillPhoneDetailsActivity_ViewBinding(BillPhoneDetailsActivity target) {
    // Takes the decor view as root, so the layout must already be set. onCreate ensures this by
    // calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public BillPhoneDetailsActivity_ViewBinding(BillPhoneDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different type. The quoted text
    // names the field in that message, and the first failure stops the remaining bindings.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mphone_mode = Utils.findRequiredViewAsType(source, R.id.phone_mode, "field 'mphone_mode'", TextView.class);
    target.mtrade_money = Utils.findRequiredViewAsType(source, R.id.trade_money, "field 'mtrade_money'", TextView.class);
    target.mimg_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'mimg_state'", ImageView.class);
    target.mtrade_type = Utils.findRequiredViewAsType(source, R.id.trade_type, "field 'mtrade_type'", TextView.class);
    target.mtrade_time = Utils.findRequiredViewAsType(source, R.id.trade_time, "field 'mtrade_time'", TextView.class);
    target.mtrade_num = Utils.findRequiredViewAsType(source, R.id.trade_num, "field 'mtrade_num'", TextView.class);
    target.mdenomination = Utils.findRequiredViewAsType(source, R.id.denomination, "field 'mdenomination'", TextView.class);
    target.mphone_num = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mphone_num'", TextView.class);
    target.morder_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'morder_state'", TextView.class);
    target.mpay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mpay_type'", TextView.class);
  }

  @Override
  public void unbind() {
    BillPhoneDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its eleven bound views.
    target.mTopBar = null;
    target.mphone_mode = null;
    target.mtrade_money = null;
    target.mimg_state = null;
    target.mtrade_type = null;
    target.mtrade_time = null;
    target.mtrade_num = null;
    target.mdenomination = null;
    target.mphone_num = null;
    target.morder_state = null;
    target.mpay_type = null;
  }
}
