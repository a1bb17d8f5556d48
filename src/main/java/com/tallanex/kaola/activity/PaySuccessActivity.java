/*
 * Shows the outcome of a payment or balance query, built wholly from the launching Intent's
 * extras. Each optional extra either fills its row or hides that row's container. Later checks
 * overwrite labels and texts set earlier. The activity registers with CloseActivity and
 * InitApplication. Its back key and top bar close through those helpers. The sales-slip button,
 * wired by the view binding, calls salesSlip() to open SalesSlipActivity with the same slip
 * string.
 */
package com.tallanex.kaola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.widget.TopBarView;

public class PaySuccessActivity extends BaseActivity {

    TopBarView mTopBar;
    TextView mTvSusess;
    TextView mbusiness_name;
    LinearLayout mLlBusiness_name;
    TextView mpay_money;
    TextView mtv_money;
    TextView morder_num;
    TextView mdeal_time;
    LinearLayout mllCardNo;
    TextView mCardNo;
    LinearLayout mllAmount;
    TextView mAmount;
    LinearLayout mll_order_num;
    LinearLayout mlltradetime;
    FrameLayout mSalesSlip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success);
        // Binding must follow setContentView, because it searches the inflated layout, and mTopBar
        // is used right after.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);

        String business_code = getIntent().getStringExtra("business_code");
        // Only the exact code "A018" selects the balance-title string. Any other code, or none,
        // gets the pay_success title.
        if ("A018".equals(business_code)) {
            mTopBar.setTitle(getResources().getString(R.string.pos_balance_title_success));
        } else {
            mTopBar.setTitle(getResources().getString(R.string.pay_success));
        }

        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setFinishAll(true);
        //判断签购单有没有取到值
        if(!TextUtils.isEmpty(getIntent().getStringExtra("salesslip"))){
            mSalesSlip.setVisibility(View.VISIBLE);
        }
        // Only null hides the merchant row. An empty string still shows the row with blank text,
        // unlike the isEmpty checks used for the other rows.
        if (getIntent().getStringExtra("merchatName") != null) {
            mbusiness_name.setText(getIntent().getStringExtra("merchatName"));
        } else {
            mLlBusiness_name.setVisibility(View.GONE);
        }
        // The pay amount row has no presence check. The extra is shown as given, followed by the
        // yuan sign.
        mpay_money.setText(getIntent().getStringExtra("payAmount") + "元");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tradingHours"))) {
            mdeal_time.setText(getIntent().getStringExtra("tradingHours"));
        } else {
            mlltradetime.setVisibility(View.GONE);
        }

        if (getIntent().getStringExtra("cardNO") != null && !"".equals(getIntent().getStringExtra("cardNO"))) {
            mCardNo.setText(getIntent().getStringExtra("cardNO"));
        } else {
            mllCardNo.setVisibility(View.GONE);
        }

        if (getIntent().getStringExtra("amount") != null && !"".equals(getIntent().getStringExtra("amount"))) {
            mAmount.setText(getIntent().getStringExtra("amount") + "元");
        } else {
            mllAmount.setVisibility(View.GONE);
        }
        // A non-empty balanceAmount turns the screen into a balance result: it relabels the amount
        // row, replaces the pay amount text set above and swaps the success tip. This step must
        // stay after that line.
        if (getIntent().getStringExtra("balanceAmount") != null && !"".equals(getIntent().getStringExtra("balanceAmount"))) {
            mtv_money.setText(getString(R.string.balance_amount));
            mpay_money.setText(getIntent().getStringExtra("balanceAmount") + "元");
            mTvSusess.setText(getString(R.string.check_success_tip1));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderNumber"))) {
            morder_num.setText(getIntent().getStringExtra("orderNumber"));
        } else {
            mll_order_num.setVisibility(View.GONE);
        }
        // Runs after the balance branch, so code "A006" wins the label of the amount row if both
        // apply. The value shown is left unchanged.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String businessCode = bundle.getString("business_code");
            if (!"".equals(businessCode) && businessCode != null) {
                if (businessCode.equals("A006")) {
                    mtv_money.setText("充值面额：");
                }
            }
        }

    }

    /**
     * Public because the view binding calls it on a click of bt_sales_slip.
     */
    public void salesSlip() {
        Intent intent = new Intent(this, SalesSlipActivity.class);
        intent.putExtra("salesslip", getIntent().getStringExtra("salesslip"));
        startActivity(intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super.onKeyDown is skipped, so the default back handling never starts. Closing
        // is left to CloseActivity.close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CloseActivity.close(this);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
