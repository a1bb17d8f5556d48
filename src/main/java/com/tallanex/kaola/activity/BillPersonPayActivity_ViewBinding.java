/*
 * Binds BillPersonPayActivity's annotated view fields to views found under a layout root and
 * connects the bt_sales_slip button to target.getImage(). All lookups happen at construction.
 * unbind reverses them by nulling each field and removing the click listener, and it can run only
 * once per instance.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class BillPersonPayActivity_ViewBinding implements Unbinder {
  private BillPersonPayActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the sales-slip button.
   */
  private View btSalesSlip;

  public BillPersonPayActivity_ViewBinding(BillPersonPayActivity target) {
    // Uses the window's decor view as the root. It must therefore run after setContentView has
    // attached the layout, as onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public BillPersonPayActivity_ViewBinding(final BillPersonPayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted string names the field in that error, and the first failure stops the remaining
    // bindings.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mbusiness_name = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'mbusiness_name'", TextView.class);
    target.mtrade_money = Utils.findRequiredViewAsType(source, R.id.trade_money, "field 'mtrade_money'", TextView.class);
    target.mtrade_type = Utils.findRequiredViewAsType(source, R.id.trade_type, "field 'mtrade_type'", TextView.class);
    target.mimg_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'mimg_state'", ImageView.class);
    target.morder_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'morder_state'", TextView.class);
    target.mtrade_time = Utils.findRequiredViewAsType(source, R.id.trade_time, "field 'mtrade_time'", TextView.class);
    target.mtrade_num = Utils.findRequiredViewAsType(source, R.id.trade_num, "field 'mtrade_num'", TextView.class);
    target.mname = Utils.findRequiredViewAsType(source, R.id.name, "field 'mname'", TextView.class);
    target.mpay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mpay_type'", TextView.class);
    target.mcard_no = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'mcard_no'", TextView.class);
    target.tvBusInfo = Utils.findRequiredViewAsType(source, R.id.busInfo, "field 'tvBusInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_sales_slip, "method 'getImage'");
    btSalesSlip = view;
    // DebouncingOnClickListener ignores a second tap that arrives before its pending re-enable
    // runs, so a quick double tap opens a single SalesSlipActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getImage();
      }
    });
  }

  @Override
  public void unbind() {
    BillPersonPayActivity target = this.target;
    // The first call sets target to null, so a second call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mbusiness_name = null;
    target.mtrade_money = null;
    target.mtrade_type = null;
    target.mimg_state = null;
    target.morder_state = null;
    target.mtrade_time = null;
    target.mtrade_num = null;
    target.mname = null;
    target.mpay_type = null;
    target.mcard_no = null;
    target.tvBusInfo = null;

    btSalesSlip.setOnClickListener(null);
    btSalesSlip = null;
  }
}
