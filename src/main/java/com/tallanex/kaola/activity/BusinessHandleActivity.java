/*
 * Collects an amount and a term, then passes them to BusinessInfoActivity. cycle opens a
 * CommentDialog over four fixed term labels, and the dialog reports the chosen text through
 * textValueListener, which fills mcycle. next checks that both fields are non-empty, adds them to
 * the incoming extras bundle and forwards that bundle.
 */
package com.tallanex.kaola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.net.SelectInter;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.widget.CommentDialog;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Name:业务办理页面
 */
public class BusinessHandleActivity extends BaseActivity implements SelectInter {
    TopBarView mTopBar;
    TextView mtv_info_rate;
    TextView mtv_info_money;
    EditText medt_money;
    RelativeLayout mcycle_ll;
    TextView mcycle;
    Button mNextBtn;

    /**
     * A new dialog is created on each cycle call.
     */
    private CommentDialog dialog;
    private List<String> data;
    private Bundle mBundle;
    private String moneyStr;
    private String mcycleStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_handle);
        ButterKnife.bind(this);
        CloseActivity.add(this);//注册销毁Activity
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setRightText(getResources().getString(R.string.borrow_details));
        mTopBar.setTitle(getResources().getString(R.string.business_handle));
        // The launch extras are reused and forwarded by next, so the activity must be started with
        // extras or next throws.
        mBundle = getIntent().getExtras();
        FormatTools.setPricePoint(medt_money);

        setData();
    }

    /**
     * The four term labels run from one week to four weeks, and the chosen label's text is what
     * gets forwarded.
     */
    private void setData(){
        data = new ArrayList<>();
        data.add("1周");
        data.add("2周");
        data.add("3周");
        data.add("4周");
    }

    /**
     * 点击下一步
     */
    public void next(){
        // The amount is not trimmed; only an exactly empty string is rejected.
        moneyStr = medt_money.getText().toString();
        mcycleStr = mcycle.getText().toString();
        if (moneyStr.equals("")){
            AppToast.showLongText(this, getString(R.string.empty_money));
        }else if (mcycleStr.equals("")){
            AppToast.showLongText(this, getString(R.string.select_month));
        }else {
            Intent intent = new Intent(this, BusinessInfoActivity.class);
            // Added to the incoming bundle, so every original extra is forwarded along with
            // "money" and "cycle".
            mBundle.putString("money", moneyStr);
            mBundle.putString("cycle", mcycleStr);
            intent.putExtras(mBundle);
            startActivity(intent);
        }
    }

    /**
     * 点击选择期限
     */
    public void cycle(){
        // Passing this as the SelectInter lets the dialog report the selection back.
        dialog = new CommentDialog(this, R.style.mydialog, data, this);
        dialog.show();
        dialog.setTitle(getResources().getString(R.string.select_month));
    }

    @Override
    public void positionValueListener(int position) {

    }

    @Override
    public void textValueListener(String text) {
        mcycle.setText(text);
    }
}
