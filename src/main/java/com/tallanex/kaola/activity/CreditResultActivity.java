/*
 * Result screen for card verification. It binds its views, registers itself with InitApplication
 * and CloseActivity, and shows the holder name from the intent along with the id number and card
 * number after passing them through the Utils helpers. The intent's type chooses between a pending
 * status and a success status.
 */
package com.tallanex.kaola.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.Utils;
import com.tallanex.kaola.widget.TopBarView;

/**
 * 信用卡    结果页
 */
public class CreditResultActivity extends BaseActivity{

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_useridcard)
    TextView tv_useridcard;
    @BindView(R.id.tv_cardNum)
    TextView tv_cardNum;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.iv_state)
    ImageView iv_state;
    private int type = 0;
    private InitApplication initApp;
    private String bankNumber;
    private String idCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_result);
        ButterKnife.bind(this);

        mTopBar.setActivity(this);
        mTopBar.setTitle("认证结果");
        initApp = InitApplication.getInstance();
        initApp.addActivity(this);
        CloseActivity.add(this);

        idCard = getIntent().getStringExtra("idNumber");
        bankNumber = getIntent().getStringExtra("bankNumber");

        // The id and card numbers both go through the Utils helpers before display, while the name
        // is shown exactly as received.
        idCard = Utils.idCardReplaceWithStar(idCard);
        bankNumber = Utils.bankCardReplaceWithStar(bankNumber);

        tv_username.setText(getIntent().getStringExtra("name"));
        tv_useridcard.setText(idCard);
        tv_cardNum.setText(bankNumber);

        type = getIntent().getIntExtra("type", 0);
        // Only type 2 shows the pending text and abnormal icon. Any other value, including a
        // missing extra that defaults to 0, shows success.
        if (type == 2) {
            state.setText("审核中");
            iv_state.setImageResource(R.drawable.abnormal);
        } else {
            state.setText("审核成功");
            iv_state.setImageResource(R.drawable.complete_small);
        }

    }
}
