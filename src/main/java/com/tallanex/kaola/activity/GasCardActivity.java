/*
 * Collects a fuel card number typed twice, an amount and a phone number, and checks them in order
 * when next is tapped. The first failed check shows its toast and stops. If all checks pass, the
 * values are added to the bundle received from the launching intent and forwarded to the repayment
 * details screen.
 */
package com.tallanex.kaola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.widget.TopBarView;

public class GasCardActivity extends BaseActivity {
    TopBarView mTopBar;
    EditText mgas_money;
    EditText mphone;
    EditText mgasCardOne;
    EditText mgasCardTwo;
    Button mnextBtn;
    /**
     * Extras of the launching intent; next adds to this same bundle and forwards it.
     */
    private Bundle bundle;
    private String mgasCardOneStr="";
    private String mgasCardTwoStr="";
    private String mgas_moneyStr="";
    private String mphoneStr="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gas_card);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.gas_card));
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);

        FormatTools.setPricePoint(mgas_money);

        bundle=getIntent().getExtras();
    }

    /**
     * Called from the next button's click and reads all four fields again on each call.
     */
    public void next(View v){
        mgas_moneyStr=mgas_money.getText().toString();
        mgasCardOneStr=mgasCardOne.getText().toString();
        mgasCardTwoStr=mgasCardTwo.getText().toString();
        mphoneStr=mphone.getText().toString();

        if(mgasCardOneStr.equals("")){
            AppToast.showLongText(this,getString(R.string.inputCardOne));
        }else if(mgasCardOneStr.length() != 19){
                AppToast.showLongText(this,getString(R.string.error_cardnum));

        }else if(mgasCardTwoStr.equals("")){
            AppToast.showLongText(this,getString(R.string.inputCardTwo));

        } else if (!mgasCardOneStr.equals(mgasCardTwoStr)) {
            AppToast.showLongText(this,getString(R.string.inputCardEquals));
        }else if(mgas_moneyStr.equals("")){
            AppToast.showLongText(this,getString(R.string.empty_money));

        }else if(!mgas_moneyStr.matches(".*\\d.*") || Float.parseFloat(mgas_moneyStr)<=0){
            AppToast.showLongText(this,getString(R.string.empty_money));

        }else if(mphoneStr.equals("")){
            AppToast.showLongText(this,getString(R.string.empty_phone));

        }else if(!FormatTools.checkPhone(mphoneStr)){
            AppToast.showLongText(this,getString(R.string.correct_phone));

        }else{
            Intent intent=new Intent(this, RepaymentsDetailsActivity.class);
            bundle.putString("phoneNum",mphoneStr);
            bundle.putString("money",mgas_moneyStr);
            // The second entry is sent as card_num; by this point it equals the first.
            bundle.putString("card_num",mgasCardTwoStr);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
