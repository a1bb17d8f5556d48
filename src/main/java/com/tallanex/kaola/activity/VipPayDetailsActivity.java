/*
 * Lets the user pick one of four payment options and continue to the matching payment screen. Each
 * row click stores a code from 1 to 4 in type, paints that row's dot blue and paints the other
 * three gray; onCreate preselects code 2. nextBtn dispatches on type. Codes 1 and 2 open
 * ScanPayActivity with a bundle that describes the option and a fixed amount, and code 3 opens
 * BalancePayActivity.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.widget.TopBarView;

/**
 *  订单支付方式
 */

public class VipPayDetailsActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.weixin_dot)
    ImageView mIvWx;
    @BindView(R.id.zhifuabo_dot)
    ImageView mIvZhifubao;
    @BindView(R.id.balance_dot)
    ImageView mIvBalance;
    @BindView(R.id.weixin_dot_pay)
    ImageView mIvWeixin;


    private Activity mContext=this;

    /**
     * Code of the selected option, 1 to 4 as set by the row handlers. It starts at 0, but onCreate
     * sets it to 2 before any click.
     */
    private int type=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_pay);
        ButterKnife.bind(this);

        mTopBar.setActivity(this);
        CloseActivity.add(this);

        InitApplication.getInstance().addActivity(this);
        // The option with code 2 is preselected, so nextBtn can proceed without a click.
        mIvZhifubao.setImageResource(R.drawable.dot_blue);
        type=2;

        mTopBar.setTitle("付款详情");
}
    /**
     * Each row handler sets type and recolors all four dots, so after any click the single blue
     * dot matches type.
     */
    @OnClick(R.id.rl_weixin)
    public void rl_weixin(){
        type=1;
        mIvWx.setImageResource(R.drawable.dot_blue);
        mIvBalance.setImageResource(R.drawable.dot_gray);
        mIvZhifubao.setImageResource(R.drawable.dot_gray);
        mIvWeixin.setImageResource(R.drawable.dot_gray);

    }
    @OnClick(R.id.rl_zhifubao)
    public void rl_zhifubao(){
        type=2;
        mIvWx.setImageResource(R.drawable.dot_gray);
        mIvBalance.setImageResource(R.drawable.dot_gray);
        mIvWeixin.setImageResource(R.drawable.dot_gray);
        mIvZhifubao.setImageResource(R.drawable.dot_blue);
    }
    @OnClick(R.id.rl_balance)
    public void rl_balance(){
        type=3;
        mIvWx.setImageResource(R.drawable.dot_gray);
        mIvWeixin.setImageResource(R.drawable.dot_gray);
        mIvBalance.setImageResource(R.drawable.dot_blue);
        mIvZhifubao.setImageResource(R.drawable.dot_gray);
    }
    @OnClick(R.id.rl_weixinpay)
    public void rl_weixinpay(){
        type=4;
        mIvWx.setImageResource(R.drawable.dot_gray);
        mIvBalance.setImageResource(R.drawable.dot_gray);
        mIvZhifubao.setImageResource(R.drawable.dot_gray);
        mIvWeixin.setImageResource(R.drawable.dot_blue);
    }

    /**
     * Codes 1 and 2 send the same keys and differ only in business_name and business_code. The
     * amount travels as the string 198, type is repeated as an int, and flag carries a fixed
     * marker string.
     */
    @OnClick(R.id.nextBtn)
    public void nextBtn() {
        if (type==1){
            Intent intent=new Intent(this,ScanPayActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("business_name","微信收款");
            bundle.putString("business_code","A022");
            bundle.putString("mPayMoney", "198");
            bundle.putInt("type",type);
            bundle.putString("flag","flag");
            intent.putExtras(bundle);
            startActivity(intent);

        }else if (type==2){
            Intent intent=new Intent(this,ScanPayActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("business_name","支付宝收款");
            bundle.putString("business_code","A024");
            bundle.putString("mPayMoney", "198");
            bundle.putInt("type",type);
            bundle.putString("flag","flag");
            intent.putExtras(bundle);
            startActivity(intent);
        }else if (type==3){
            // Balance payment opens BalancePayActivity with no extras.
            Intent intent=new Intent(mContext, BalancePayActivity.class);
            startActivity(intent);
        }else if (type==4){

        }else if (type==0){
            AppToast.makeToast(mContext, "请选择支付方式 ");
        }
    }
}
