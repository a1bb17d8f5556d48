/*
 * Lets the user ask for an SMS verification code for the saved login phone, then submit that code
 * to the server. On success the flow continues either to adding a bank card or to the next
 * authentication screen. The button handlers validate input and build a JSON request, which
 * NetCotnent posts in the background; its handleResult then branches on the request type,
 * VERIFIED_CODE or NEXT_CODE, given when the task was created. The click handlers copy the phone
 * and code from the views into mUsernameStr and mVerifiedStr, and the request builders read those
 * fields, so they must be filled before a request is made. The cardNum extra read at start decides
 * the title and where a successful check leads.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.kaola.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.kaola.jsondto.MerchantRegisterResponseDTO;
import com.tallanex.kaola.jsondto.MerchantVeritificationRequestDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.SoftKeyboardUtils;
import com.tallanex.kaola.utils.TimeCount;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 认证短信验证码
 *
 */
public class AuthenticationVerificationActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; these view fields are null before that call and
     * after unbinding.
     */
    TopBarView mTopBar;
    /**
     * Shows the saved login phone; its text is read back as the number sent with both requests.
     */
    TextView mUsernameEdit;

    EditText mVerifiedEdit;

    /**
     * Driven by TimeCount after a code has been sent.
     */
    Button mVerifiedBtn;

    /**
     * Stays disabled after a successful check that moves on to AuthenticationBeforeActivity,
     * because this screen then finishes.
     */
    Button regisButton;

    private Context mContext = this;

    /**
     * Copies of the phone and code taken in the click handlers; the request builders send these
     * copies, not the live view text.
     */
    private String mUsernameStr = "", mVerifiedStr = "";
    /**
     * Non-empty only when a card-change flow started this screen; after a successful check it is
     * passed on to AddCardActivity.
     */
    private String cardNum; // 结算卡号传递
    /**
     * Created on the first successful code request and reused for later ones; onDestroy cancels
     * it.
     */
    private TimeCount mTime; // 计时器

    private static final String TAG = "AuthenticationVerificationActivity";

    private static final int VERIFIED_CODE = 1; // 获取验证码的标志码
    private static final int NEXT_CODE = 2; // 下一步标志码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_authenticationvertification);

        // Binding must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);

        CloseActivity.add(this);

        /* 登录号码显示 */
        mUsernameEdit.setText(BuildConfig.getSharedPreferences("login_phone"));

        InitApplication.getInstance().addActivity(this);

        // 传入的银行卡号
        cardNum = getIntent().getStringExtra("cardNum");
         // An empty or missing cardNum gives the default authentication title; any other value
         // marks the card-change flow.
         if (!TextUtils.isEmpty(cardNum)) {
             /* 更换绑定卡弹出此界面 */
            mTopBar.setTitle("更换绑定卡");
        } else {

            mTopBar.setTitle(getResources().getString(R.string.authentication_next));
        }


    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates mVerifiedBtn after the screen is gone; mTime
        // is still null if no code was ever sent.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }

    public void onLoginClicked(View view) {
        mUsernameStr = mUsernameEdit.getText().toString();
        // For an invalid number a toast is shown and no request is sent.
        if (!FormatTools.checkPhone(mUsernameStr)) {

            AppToast.showLongText(mContext, getString(R.string.correct_phone));

            return;
        }else {
            String mobile = mVerifiedEdit.getText().toString();
            // Clears any code typed earlier so the user enters the one from the new SMS.
            if(!mobile.equals("")){
                mVerifiedEdit.setText("");
            }
            requestVerified(VERIFIED_CODE); /* 获取验证码的请求 */
        }
    }


    /* 下一步 */

    public void onRegisterClicked(View view) {

        // Both branches validate input the same way; how the card-change flow differs from the
        // default flow is decided only in handleResult, after the server accepts the code.
        if (!TextUtils.isEmpty(cardNum)) {
            mUsernameStr = mUsernameEdit.getText().toString();
            mVerifiedStr = mVerifiedEdit.getText().toString();
            // The phone is checked before the code, so if both are invalid only the phone message
            // appears.
            if (!FormatTools.checkPhone(mUsernameStr)) {

                AppToast.showLongText(mContext, getString(R.string.correct_phone));

            } else if ("".equals(mVerifiedStr)) {

                AppToast.showLongText(mContext, getString(R.string.verified_code));

            } else {
                // Blocks repeat submissions while the request is in flight. handleResult makes the
                // button clickable again when the server rejects the code, the reply is empty or
                // cannot be parsed, or before AddCardActivity opens.
                regisButton.setClickable(false);
                requestRegister(NEXT_CODE);
            }

        } else {
            mUsernameStr = mUsernameEdit.getText().toString();
            mVerifiedStr = mVerifiedEdit.getText().toString();
            if (!FormatTools.checkPhone(mUsernameStr)) {

                AppToast.showLongText(mContext, getString(R.string.correct_phone));

            } else if ("".equals(mVerifiedStr)) {

                AppToast.showLongText(mContext, getString(R.string.verified_code));

            } else {
                regisButton.setClickable(false);
                requestRegister(NEXT_CODE);
            }
        }

    }


    /**
     * Request code 1 matches the startActivityForResult call in
     * handleResult. On success this passes the result back to the caller and closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        //添加银行卡返回的
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The empty result Intent only signals success; a cancelled result or another request
            // code leaves this screen open.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * 控制请求
     * @param type
     */
    private void requestRegister(int type) {
        // Sends the phone number and the typed code for checking on the server, with the JSON
        // carried in the single form field requestData.
        MerchantVeritificationRequestDTO dto = new MerchantVeritificationRequestDTO();

        dto.setMobilePhone(mUsernameStr);
        dto.setMessageAuthenticationCode(mVerifiedStr);

        String json = MyGson.toJson(dto);
        AppLog.i("实名认证短信请求：", json);

        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", json);

        NetCotnent cotnent = new NetCotnent(mHandler, type, params);
        // Inside NetCotnent this action path is posted against ActionOfUrl.JsonAction.POST_URL.
        cotnent.execute("lklmerchantInfoAction/captchaValidation.action");
    }

    /**
     * 获取验证码
     */
    private void requestVerified(int type) {
        // Asks the server to text a code to mUsernameStr; mark is set to 2 for this request.
        CaptchaValidationRequestDTO dto = new CaptchaValidationRequestDTO();

        dto.setMobilePhone(mUsernameStr);
        dto.setMark(2);

        String json = MyGson.toJson(dto);
        AppLog.i("获取验证码请求：", json);

        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", json);

        NetCotnent cotnent = new NetCotnent(mHandler, type, params);
        // Uses a different action path from requestRegister, though both requests go through
        // NetCotnent in the same way.
        cotnent.execute("ziLianYunFuAction/captchaValidation.action");
    }

    private void toAuthenticationBeforeActivity() {
        // The "test" extra is attached before the next screen is started.
        Intent intent = new Intent(mContext, AuthenticationBeforeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("test", "test");
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes this screen from back navigation; the transition override comes after
        // startActivity and finish so it animates the switch.
        finish();
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }

    /**
     * Passed into every NetCotnent, so UI messages the request task sends through it are handled
     * here on the main thread.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (mContext != null) {
                        // msg.arg1 is an int passed straight to AppToast.
                        AppToast.showLongText(mContext, msg.arg1);
                    }

                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }

                    break;
                case R.id.ui_dismiss_dialog:
                    // Closes the progress display opened by ui_show_dialog.
                    HProgress.dismiss();

                    break;
            }
        }

    };

    /**
     * 请求数据
     */
    public class NetCotnent extends NetAsyncTask {

        /**
         * The raw server reply; handleNetworkProcess writes it on the background thread and
         * handleResult reads it.
         */
        private String result;
        /**
         * The constructor overwrites this value; it selects the branch taken in handleResult.
         */
        private int mType = 1; /* 默认的请求码 */
        private Map<String, String> mParams;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {

            super(handler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... strings) throws Exception {

            // strings[0] is the action path given to execute, posted together with the requestData
            // map.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, strings[0], mParams);

            // Returns "1" when no reply came back and "0" otherwise; handleResult reads result
            // directly rather than this flag.
            return null == result ? "1" : "0";
        }

        @Override
        protected void handleResult() {

            // A null or empty response shows no toast; for the next step it re-enables the button.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case VERIFIED_CODE: // 获取验证码
                        AppLog.i(TAG, "获取验证码返回：" + result);
                        // If MyGson.fromJson returns null, neither a toast nor the timer follows.
                        CaptchaValidationResponseDTO responseDTO = MyGson.fromJson(mContext, result, CaptchaValidationResponseDTO.class);
                        if (responseDTO != null) {
                            // A retCode of 0 means the code was sent; any other value shows the
                            // server's retMessage instead.
                            if (responseDTO.getRetCode() == 0) {
                                AppToast.showLongText(mContext, getString(R.string.verified_success));
                                if (mTime == null) {
                                    // One TimeCount per screen is bound to mVerifiedBtn, and later
                                    // successes restart the same instance.
                                    mTime = new TimeCount(mVerifiedBtn);
                                }
                                mTime.start();

                            } else {
                                AppToast.showLongText(mContext, responseDTO.getRetMessage());
                            }
                        }
                        break;
                    case NEXT_CODE: // 下一步
                        AppLog.i(TAG, "下一步返回：" + result);
                        MerchantRegisterResponseDTO responseDTOS = MyGson.fromJson(mContext, result, MerchantRegisterResponseDTO.class);

                        if (responseDTOS != null) {
                            if (responseDTOS.getRetCode() == 0) {

                                // With a card number the flow opens AddCardActivity for a result,
                                // and onActivityResult closes this screen when that returns
                                // RESULT_OK; without one it moves to AuthenticationBeforeActivity
                                // and finishes.
                                if (!TextUtils.isEmpty(cardNum)) { //由添加银行卡跳转的

                                    Intent intent = new Intent(AuthenticationVerificationActivity.this, AddCardActivity.class);
                                    intent.putExtra("cardNum", cardNum);
                                    regisButton.setClickable(true);
                                    startActivityForResult(intent, 1);

                                } else {
                                    toAuthenticationBeforeActivity();
                                }

                            } else {
                                regisButton.setClickable(true);
                                AppToast.showLongText(mContext, responseDTOS.getRetMessage());
                            }
                        } else {
                            regisButton.setClickable(true);
                        }

                        break;
                    default:
                        break;
                }
            } else if (mType == NEXT_CODE) {
                regisButton.setClickable(true);
            }

        }
    }

    private void setWriteClick() {
        // The first child of the content frame is the layout's root view, so a tap on its empty
        // space reaches this listener.
        View view = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The check keeps the toggle call from running when the keyboard is already
                // hidden.
                if (SoftKeyboardUtils.isSoftShowing(AuthenticationVerificationActivity.this)) {

                    SoftKeyboardUtils.showORhideSoftKeyboard(AuthenticationVerificationActivity.this);
                }

            }
        });
    }
}
