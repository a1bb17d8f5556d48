/*
 * Screen with a top bar and a redemption image. onCreate inflates the layout, binds the views with
 * ButterKnife, registers the activity with the application and sets the title, and a tap on the
 * image opens RedemptionActivity.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.widget.TopBarView;

public class FinanicalDetailActivity extends BaseActivity {
    private static final String TAG = "FinanicalDetailActivity";
    private Context mContext = this;
    private boolean isFrist = true;
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.financial_redemption)
    ImageView iv_redemption;
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finanical_detail);
        // Must run after setContentView so the bound ids exist, and before mTopBar is used,
        // because the field is null until binding.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("理财详情");
    }
    @OnClick(R.id.financial_redemption) public  void financial_redemption(){
        Intent intent;
        intent=new Intent(mContext,RedemptionActivity.class);
        startActivity(intent);
    }

}
