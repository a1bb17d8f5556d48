/*
 * Shows the VIP application screen. After ButterKnife binds the views, the top bar is tied to this
 * activity and given its title, and the activity is registered with the application and with
 * CloseActivity. The count passed in the vipNumber intent extra is then displayed. Tapping the
 * apply button opens one of two follow-up screens, chosen by BuildConfig.AUTHENTICATION_STATE.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

/**
 * 申请vip页
 */
public class ApplyVipActivity extends BaseActivity{
    private Activity mContext = this;
    private boolean isFirstInto = true;
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.tv_apply_num)
    TextView ApplyNum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_vip);
        // Must come after setContentView so the bound views exist, and before any use of mTopBar
        // or ApplyNum.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("申请VIP");
        CloseActivity.add(this);
        // A missing or empty vipNumber extra shows "0"; otherwise the string is passed through
        // FormatTools.addComma before display.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("vipNumber"))){
            String vipNumber=getIntent().getStringExtra("vipNumber");
            ApplyNum.setText(FormatTools.addComma(vipNumber));
        }else{
            ApplyNum.setText("0");
        }
    }

    /**
     * Invoked through the click listener that the binding class installs on R.id.apply_immedit.
     */
    @OnClick(R.id.apply_immedit)
    public void apply_immedit(){
        // When AUTHENTICATION_STATE equals "10" the user goes to AuthenticaVagreeActivity; any
        // other value opens VipPayDetailsActivity.
        if(BuildConfig.AUTHENTICATION_STATE.equals("10")){
              startActivity(new Intent(this,AuthenticaVagreeActivity.class));
        }else{
            startActivity(new Intent(mContext,VipPayDetailsActivity.class));
        }
    }

    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (mContext!=null) {
                        HProgress.show(mContext,null);
                    }
                    break;
                case R.id.ui_show_text:
                    if(mContext!=null) {
                        AppToast.showLongText(mContext,msg.arg1);
                    }
                    break;
            }
        }
    };
}
