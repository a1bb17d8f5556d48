/*
 * Shows a loan menu whose title comes from the "business_name" extra. onCreate inflates
 * R.layout.loan, binds the views, links the top bar to this activity and registers it with
 * InitApplication. houseLoan, carLoan and lifeLoan each open HouseLoanActivity with a "display"
 * extra of 1, 2 or 3.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.widget.TopBarView;

public class LoanActivity extends BaseActivity {

    private Activity mContext = this;
    private Bundle bundle;


    TopBarView mTopBar;
    RelativeLayout mHouse_load;
    RelativeLayout mCar_load;
    RelativeLayout mLife_load;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        // The starting intent must carry extras. Without them getExtras returns null and the next
        // line throws NullPointerException; a missing "business_name" key only yields a null
        // title.
        bundle = getIntent().getExtras();
        mTopBar.setTitle(bundle.getString("business_name"));

    }

    /**
     * All three loan methods start the same activity and differ only in the "display" value: 1
     * here, 2 for car and 3 for life.
     */
    void houseLoan() {
        Intent intent = new Intent(this, HouseLoanActivity.class);
        intent.putExtra("display", 1);
        startActivity(intent);
    }

    void carLoan() {
        Intent intent = new Intent(this, HouseLoanActivity.class);
        intent.putExtra("display", 2);
        startActivity(intent);
    }

    void lifeLoan() {
        Intent intent = new Intent(this, HouseLoanActivity.class);
        intent.putExtra("display", 3);
        startActivity(intent);
    }
}
