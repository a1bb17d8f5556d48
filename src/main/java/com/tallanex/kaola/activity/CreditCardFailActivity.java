/*
 * Shows the failure screen opened by CreditCardCertificationActivity. One button returns to that
 * form; the other moves on to CreditCardActivity with the same ID number.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.widget.TopBarView;

public class CreditCardFailActivity extends BaseActivity {

    TopBarView mTopBar;

    private Context context = this;
    private String idNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_fail);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        CloseActivity.add(this);
        mTopBar.setTitle("信用卡认证");
        // Kept only so submitPhoto can forward it to CreditCardActivity.
        idNumber = getIntent().getStringExtra("idNumber");
    }

    /**
     * Finishing returns to the certification form, which stays open beneath this screen.
     */
    public void submitAgain() {
        finish();
    }

    public void submitPhoto() {
        Intent intent = new Intent(context, CreditCardActivity.class);
        intent.putExtra("idNumber", idNumber);
        startActivity(intent);
        // This screen is finished so that going back from CreditCardActivity skips it.
        finish();
    }
}
