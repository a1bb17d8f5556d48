/*
 * Binds fifteen view fields of PaySuccessActivity from a root view. It also hooks the
 * bt_sales_slip button to salesSlip() through a debounced listener. The button has no activity
 * field and is held only in view7f09009f, so unbind() can detach it. The one-argument constructor
 * binds against the window's decor view. unbind() may be called once, after which the activity's
 * fields are null.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    private View view7f09009f;

    /**
     * Requires setContentView to have run first, since the lookups search the window's decor view.
     */
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType throws if the id is absent or the view has another type. The
     * quoted description names the field in that error.
     */
    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        target.mTvSusess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'mTvSusess'", TextView.class);
        target.mLlBusiness_name = Utils.findRequiredViewAsType(source, R.id.ll_business_name, "field 'mLlBusiness_name'", LinearLayout.class);
        target.mbusiness_name = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'mbusiness_name'", TextView.class);
        target.mpay_money = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'mpay_money'", TextView.class);
        target.mtv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mtv_money'", TextView.class);
        target.morder_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'morder_num'", TextView.class);
        target.mdeal_time = Utils.findRequiredViewAsType(source, R.id.deal_time, "field 'mdeal_time'", TextView.class);
        target.mllCardNo = Utils.findRequiredViewAsType(source, R.id.ll_card_no, "field 'mllCardNo'", LinearLayout.class);
        target.mCardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'mCardNo'", TextView.class);
        target.mllAmount = Utils.findRequiredViewAsType(source, R.id.ll_pay_sucess_amount, "field 'mllAmount'", LinearLayout.class);
        target.mlltradetime = Utils.findRequiredViewAsType(source, R.id.ll_trade_time, "field 'mlltradetime'", LinearLayout.class);
        target.mll_order_num = Utils.findRequiredViewAsType(source, R.id.ll_order_num, "field 'mll_order_num'", LinearLayout.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_sucess_amount, "field 'mAmount'", TextView.class);
        target.mSalesSlip = Utils.findRequiredViewAsType(source, R.id.fl_sales_slip, "field 'mSalesSlip'", FrameLayout.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        // The description names only the method, because the button is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.bt_sales_slip, "method 'salesSlip'");
        view7f09009f = view;
        // Repeat clicks are dropped until the main thread re-enables the listener, so a double tap
        // opens SalesSlipActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.salesSlip();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes a second unbind throw
        // "Bindings already cleared."
        PaySuccessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvSusess = null;
        target.mLlBusiness_name = null;
        target.mbusiness_name = null;
        target.mpay_money = null;
        target.mtv_money = null;
        target.morder_num = null;
        target.mdeal_time = null;
        target.mllCardNo = null;
        target.mCardNo = null;
        target.mllAmount = null;
        target.mlltradetime = null;
        target.mll_order_num = null;
        target.mAmount = null;
        target.mSalesSlip = null;
        target.mTopBar = null;

        // Dropping the listener breaks the link from the button back to the activity through the
        // anonymous class.
        view7f09009f.setOnClickListener(null);
        view7f09009f = null;
    }
}
