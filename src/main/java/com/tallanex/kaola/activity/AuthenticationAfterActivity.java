/*
 * Shows the merchant's real-name verification status and the details submitted for it. The status
 * text and icon, and for a rejection the reason and a retry button, come from
 * BuildConfig.AUTHENTICATION_STATE and BuildConfig.BACK_MASSAGE when the page is created.
 * requestInfo then posts the phone number to the search action. NetContent.handleResult overwrites
 * the name and fills in the ID type, the ID and bank card numbers after FormatTools.getHideStr,
 * and the email. mHandler is passed to the task and drives the progress dialog and toasts.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.SearchRealNameAuthenticationInformationRequestDTO;
import com.tallanex.kaola.jsondto.SearchRealNameAuthenticationInformationResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 商户实名认证结果：30 审核中，40 驳回，60 认证成功
 */
public class AuthenticationAfterActivity extends BaseActivity {

    /**
     * Request type for the info lookup; handleResult ignores replies for any other type.
     */
    private static final int INFO_CODE = 1;
    private TopBarView mTopBar;
    private ImageView miv_state;
    private TextView mState;
    private TextView mtv_reason;
    private TextView mtv_username;
    private TextView mtv_idCardType;
    private TextView mtv_userIdCard;
    private TextView mtv_cardNum;
    private TextView mtv_userMail;
    private LinearLayout mll_emil;
    private Button mbtn_again;

    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_after);
        mTopBar = (TopBarView) findViewById(R.id.topbar);
        miv_state = (ImageView) findViewById(R.id.iv_state);
        mState = (TextView) findViewById(R.id.state);
        mtv_reason = (TextView) findViewById(R.id.tv_reason);
        mtv_username = (TextView) findViewById(R.id.tv_username);
        mtv_idCardType = (TextView) findViewById(R.id.tv_idcardtype);
        mtv_userIdCard = (TextView) findViewById(R.id.tv_useridcard);
        mtv_cardNum = (TextView) findViewById(R.id.tv_cardNum);
        mtv_userMail = (TextView) findViewById(R.id.tv_usermail);
        mll_emil = (LinearLayout) findViewById(R.id.ll_emil);
        mbtn_again = (Button) findViewById(R.id.btn_again);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.authenticat_result));

        // The state is compared by calling equals on the literal. A null state therefore falls to
        // the in-review branch, as does any value other than "60" and "40".
        if ("60".equals(BuildConfig.AUTHENTICATION_STATE)) {
            mState.setText("认证成功");
            miv_state.setImageResource(R.drawable.complete_small);
        } else if ("40".equals(BuildConfig.AUTHENTICATION_STATE)) {
            mState.setText("认证未通过");
            miv_state.setImageResource(R.drawable.wrong);
            // The reason line stays hidden when the rejection message is null or empty.
            if (!TextUtils.isEmpty(BuildConfig.BACK_MASSAGE)) {
                mtv_reason.setText("驳回原因：" + BuildConfig.BACK_MASSAGE);
                mtv_reason.setVisibility(View.VISIBLE);
            }
            mbtn_again.setVisibility(View.VISIBLE);
            mbtn_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry opens AuthenticaVagreeActivity and finishes this page, so going back
                    // from there does not return to the rejected result.
                    startActivity(new Intent(mContext, AuthenticaVagreeActivity.class));
                    finish();
                }
            });
        } else {
            mState.setText("正在审核中...");
            miv_state.setImageResource(R.drawable.clock1);
        }
        // Shows the locally known short name at once; a successful lookup replaces it with the
        // server's value.
        mtv_username.setText(BuildConfig.SHORT_NAME);
        requestInfo(INFO_CODE);
    }

    /**
     * 请求实名认证信息
     */
    private void requestInfo(int type) {
        // An empty or missing phone extra falls back to login_phone in the ouda.preferences file,
        // and to an empty string if that key was never stored. The request is sent in every case.
        String phone = getIntent().getStringExtra("phone");
        if (TextUtils.isEmpty(phone)) {
            phone = getSharedPreferences("ouda.preferences", MODE_PRIVATE).getString("login_phone", "");
        }
        SearchRealNameAuthenticationInformationRequestDTO requestDTO = new SearchRealNameAuthenticationInformationRequestDTO();
        requestDTO.setMobilePhone(phone);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", MyGson.toJson(requestDTO));
        new NetContent(mHandler, type, params).execute("pmsMerchantInfoAction/searchRealNameAuthenticationInformation.action");
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }
        }
    };

    public class NetContent extends NetAsyncTask {
        private int mType = INFO_CODE;
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler hand, int type, Map<String, String> params) {
            super(hand);
            this.mType = type;
            this.mParams = params;
            this.setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... s) throws Exception {
            // result holds the raw reply for handleResult; "0" or "1" only reports whether a
            // response arrived.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, s[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result) && mType == INFO_CODE) {
                SearchRealNameAuthenticationInformationResponseDTO responseDTO = MyGson.fromJson(mContext, result,
                        SearchRealNameAuthenticationInformationResponseDTO.class);
                if (responseDTO != null) {
                    // A zero retCode fills in the fields. Any other code toasts the server
                    // message, and a null parse leaves the texts set in onCreate in place.
                    if (responseDTO.getRetCode() == 0) {
                        mtv_username.setText(responseDTO.getShortName());
                        mtv_idCardType.setText(responseDTO.getCrpIdTyp());
                        // The ID and bank card numbers are passed through FormatTools.getHideStr
                        // with 6 and 4 rather than shown as returned.
                        mtv_userIdCard.setText(FormatTools.getHideStr(responseDTO.getCrpIdNo(), 6, 4));
                        mtv_cardNum.setText(FormatTools.getHideStr(responseDTO.getBankCardNumber(), 6, 4));
                        mtv_userMail.setText(responseDTO.getEmail());
                        // The email row is hidden when the email is null or empty and shown
                        // otherwise, so it follows each reply.
                        mll_emil.setVisibility(TextUtils.isEmpty(responseDTO.getEmail()) ? View.GONE : View.VISIBLE);
                    } else {
                        AppToast.showLongText(mContext, responseDTO.getRetMessage());
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {
        }
    }
}
