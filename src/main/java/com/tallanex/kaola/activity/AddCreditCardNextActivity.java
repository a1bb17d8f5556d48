/*
 * Shows the card chosen in the previous step and how many repayments are left this month, and
 * takes a repayment amount. When next() is triggered, it validates the amount and opens
 * RepaymentsDetailsActivity with all incoming extras plus the amount. Views arrive through
 * ButterKnife.bind, whose binding also routes the button to next().
 */
package com.tallanex.kaola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.widget.TopBarView;

public class AddCreditCardNextActivity extends BaseActivity {

	TopBarView mTopBar;
	TextView mpay_time;
	TextView mcard_name;
	TextView muser_name;
	EditText medt_money;
	TextView mcard_num;
	Button mnextBtn;

	/**
	 * Incoming extras, reused as the outgoing extras so the next screen keeps bank_name,
	 * tail_number, real_name and time_num.
	 */
	private Bundle bundle;
	private boolean isFrist = true;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_next);
        // Must follow setContentView; mTopBar and the other views are null until the binding fills
        // them.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        FormatTools.setPricePoint(medt_money);
        mTopBar.setTitle(getResources().getString(R.string.repayments));
        bundle=this.getIntent().getExtras();
        mcard_name.setText(bundle.getString("bank_name"));
        mcard_num.setText(bundle.getString("tail_number"));
        muser_name.setText(bundle.getString("real_name"));
        // time_num must be present; it is shown here and parsed as the remaining count in next().
        mpay_time.setText("本月可还款3次 剩余"+bundle.getString("time_num")+"次");
    }
    
    
    /**
     * Checks run in order: empty amount (or one without a digit), amount under 10, then no
     * repayments left. time_num must parse as an integer.
     */
    public void next(){
    	// Passes any text holding at least one digit, such as "5" or "1."; "" or "." gets the
    	// empty-amount toast.
    	if(!medt_money.getText().toString().matches(".*\\d.*")){
    		AppToast.showLongText(this, getString(R.string.empty_money));
    	}else if(Float.parseFloat(medt_money.getText().toString())<10){
    		AppToast.showLongText(this, getString(R.string.min_limit_money));
    	}else if(Integer.parseInt(bundle.getString("time_num"))<=0){
    		AppToast.showLongText(this, getString(R.string.finish_time));
    	}else{
	    	Intent intent=new Intent(this, RepaymentsDetailsActivity.class);
	    	// Adds money to the same bundle, so the value also stays in the field for a later
	    	// press.
	    	bundle.putString("money", medt_money.getText().toString());
	    	intent.putExtras(bundle);
	    	startActivity(intent);
    	}
    }
}
