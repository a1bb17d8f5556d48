/*
 * Screen that removes the real-name binding for the logged-in phone number after the user confirms
 * it with an SMS code. onLoginClicked checks the displayed phone and has requestVerified post a
 * captcha request; NetCotnent parses the reply and, on success, starts a TimeCount countdown on
 * the code button. onRegisterClicked checks the phone and the entered code, disables the submit
 * button, and NoRealNameZXRequest posts the removal; NetCotnentZX re-enables the button and opens
 * UnRegisterResualtActivity when retCode is 0. Both tasks share mHandler for toasts and the
 * progress dialog, and both read mUsernameStr and mVerifiedStr, which the click handlers must fill
 * before any request is built.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.tallanex.kaola.jsondto.BaseResponseDTO;
import com.tallanex.kaola.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.kaola.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.NoRealNameZXBean;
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
 * 认证前，验证
 */
public class AuthenticationVerificationNoRealNameZXActivity extends BaseActivity {

    /**
     * The activity itself, used as the context for toasts, the progress dialog and JSON parsing
     * inside the nested tasks.
     */
    private Context mContext = this;
    /**
     * Set from the displayed phone by both click handlers just before a request is built, and read
     * by requestVerified and NoRealNameZXRequest.
     */
    private String mUsernameStr = "";
    private String mVerifiedStr = "";
    private static final String TAG = AuthenticationVerificationNoRealNameZXActivity.class
            .getSimpleName();
    /**
     * Used both as the task type that makes NetCotnent.handleResult take the captcha branch and as
     * the request code that onActivityResult checks.
     */
    private static final int VERIFIED_CODE = 0x01;
    private static final int NEXT_CODE = 0x02;
    /**
     * 验证码倒计时
     */
    private TimeCount mTime;

    /**
     * 标题栏
     */
    TopBarView mTopBar;
    /**
     * 用户名
     */
    TextView mUsernameEdit;
    /**
     * 验证码
     */
    EditText mVerifiedEdit;
    /**
     * 获取验证码
     */
    Button mVerifiedBtn;

    Button regisButton;

    /**
     * Taken from the "cardNum" intent extra; null or empty selects the authentication_next title,
     * and any other value selects "更换绑定卡".
     */
    private String cardNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before any content is added, so this call has to come
        // before setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        setContentView(R.layout.activity_authenticationvertification);
        // Fills mTopBar, mUsernameEdit, mVerifiedEdit, mVerifiedBtn and regisButton, so it must
        // run before the lines below use them.
        ButterKnife.bind(this);

        mTopBar.setActivity(this);
        CloseActivity.add(this);
        // The phone shown here is not typed by the user (the field is a TextView), and it is the
        // number both requests send.
        mUsernameEdit.setText(BuildConfig.CREATE_NAME); //登录账号的手机号

        InitApplication.getInstance().addActivity(this);

        cardNum =getIntent().getStringExtra("cardNum");
        if (TextUtils.isEmpty(cardNum)) {
            mTopBar.setTitle(getResources().getString(R.string.authentication_next));
        }else{
            mTopBar.setTitle("更换绑定卡");
        }

    }

    @Override
    protected void onDestroy() {
        // mTime exists only after a captcha reply has succeeded, so it may still be null here;
        // cancelling stops the countdown from updating the button after the screen is gone.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }

    /**
     * 获取短信验证
     *
     * @param view
     */
    public void onLoginClicked(View view) {
        mUsernameStr = mUsernameEdit.getText().toString();
        // A number rejected by FormatTools.checkPhone only produces a toast, and no request is
        // sent.
        if (!FormatTools.checkPhone(mUsernameStr)) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
            return;
        }

        // Clears any previously entered code so that a new SMS code is not appended to a stale
        // one.
        if (!mVerifiedEdit.getText().toString().equals("")) {
            mVerifiedEdit.setText("");
        }

        // VERIFIED_CODE makes the reply go through the captcha branch of NetCotnent.handleResult.
        requestVerified(VERIFIED_CODE);
    }

    /**
     * 校验输入并提交请求
     *
     * @param view
     */
    public void onRegisterClicked(View view) {
        // Both branches apply the same checks: the phone must pass checkPhone and the code must be
        // non-empty, and otherwise a toast is shown and nothing is sent.
        if(!TextUtils.isEmpty(cardNum)){
            mUsernameStr = mUsernameEdit.getText().toString();
            mVerifiedStr = mVerifiedEdit.getText().toString();
            if (!FormatTools.checkPhone(mUsernameStr)) {
                AppToast.showLongText(mContext, getString(R.string.correct_phone));
                return;
            }

            if ("".equals(mVerifiedStr)) {
                AppToast.showLongText(mContext, getString(R.string.verified_code));
                return;
            }
            // Disabled to block repeat submissions while the request runs;
            // NetCotnentZX.handleResult makes it clickable again.
            regisButton.setClickable(false);
        }else{
            mUsernameStr = mUsernameEdit.getText().toString();
            mVerifiedStr = mVerifiedEdit.getText().toString();
            if (!FormatTools.checkPhone(mUsernameStr)) {
                AppToast.showLongText(mContext, getString(R.string.correct_phone));
                return;
            }

            if ("".equals(mVerifiedStr)) {
                AppToast.showLongText(mContext, getString(R.string.verified_code));
                return;
            }
            regisButton.setClickable(false);
        }
        NoRealNameZXRequest();
    }


    /*
        * 提交解除实名请求
        * */
    private void NoRealNameZXRequest() {
        // The bean is serialized by MyGson and sent as the single form parameter "requestData".
        NoRealNameZXBean bean = new NoRealNameZXBean();
        bean.setVersion("2");
        bean.setMobilePhone(mUsernameStr);
        bean.setMessageAuthenticationCode(mVerifiedStr);

        String json = MyGson.toJson(bean);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", json);
        // The type 0 is stored but never consulted, because NetCotnentZX has only one way of
        // handling replies.
        new NetCotnentZX(mHandler, 0, params).execute("pmsMerchantInfoAction/removeRealName.action");

    }
    /**
     * 页面逻辑处理
     */
    private Handler mHandler = new Handler() {
        // Reacts to three message ids: it shows a toast with msg.arg1, shows the progress dialog,
        // or dismisses it; any other id is ignored.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    // Toast
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    // 显示
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    // 取消
                    HProgress.dismiss();
                    break;
                default:
                    break;
            }
        }

        ;
    };


    /**
     * 原页面回调 带finish activity
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The screen passes RESULT_OK back to its caller and closes only when a child started with
        // VERIFIED_CODE returns RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == VERIFIED_CODE) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 发起验证请求
     *
     * @param type
     */
    private void requestVerified(int type) {
        CaptchaValidationRequestDTO captchaRequestDTO = new CaptchaValidationRequestDTO();
        // mUsernameStr has just been set and checked by onLoginClicked, which is the only caller.
        captchaRequestDTO.setMobilePhone(mUsernameStr);
        captchaRequestDTO.setMark(2);

        String json = MyGson.toJson(captchaRequestDTO);
        AppLog.i("获取验证码请求：", json);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", json);
        new NetCotnent(mHandler, type, params).execute("ziLianYunFuAction/captchaValidation.action");
    }

    /**
     * Posts the form to POST_URL with the action path from execute as path[0], keeps the raw reply
     * in result, then parses it in handleResult according to mType.
     */
    public class NetCotnent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;

        public NetCotnent(Handler mHandler, int type, Map<String, String> params) {
            super(mHandler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... path) throws Exception {
            // 默认请求失败
            String status = "1";
            // 请求网络
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, path[0], mParams);
            if (result != null) {
                status = "0";
            }
            return status;
        }

        String result;

        @Override
        protected void handleResult() {
            // A null or empty reply ends here without any message to the user.
            if (null == result || "".equals(result)) {
                return;
            }
            if (mType == VERIFIED_CODE) {
                AppLog.i(TAG, "获取验证码返回：" + result);
                CaptchaValidationResponseDTO captchaDTO = MyGson.fromJson(mContext, result, CaptchaValidationResponseDTO.class);
                if (null != captchaDTO) {
                    if (captchaDTO.getRetCode() == 0) {
                        AppToast.showLongText(mContext, getString(R.string.verified_success));
                        // A single TimeCount is reused, so a later successful request restarts the
                        // same countdown on mVerifiedBtn instead of creating a second one.
                        if (mTime == null) {
                            mTime = new TimeCount(mVerifiedBtn);
                        }
                        mTime.start();
                    } else {
                        AppToast.showLongText(mContext, captchaDTO.getRetMessage());
                    }
                }
            }
        }
    }

    /**
     * 解除实名请求返回处理
     */
    public class NetCotnentZX extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;

        public NetCotnentZX(Handler mHandler, int type, Map<String, String> params) {
            super(mHandler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... path) throws Exception {
            // 默认请求失败
            String status = "1";
            // 请求网络
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, path[0], mParams);
            if (result != null) {
                status = "0";
            }
            return status;
        }

        String result;

        @Override
        protected void handleResult() {
            // The button is re-enabled before the empty-reply return, so the user can resubmit
            // even when no body came back.
            regisButton.setClickable(true);
            if (null == result || "".equals(result)) {
                return;
            }
            BaseResponseDTO baseResponseDTO = MyGson.fromJson(mContext, result, BaseResponseDTO.class);
            if (baseResponseDTO != null) {
                // Only retCode 0 opens the result screen, with "resualt_code" set to "0", and this
                // activity stays open underneath it; any other code shows the server's message.
                if (baseResponseDTO.getRetCode() == 0) {
                    Intent resultIntent = new Intent(AuthenticationVerificationNoRealNameZXActivity.this,UnRegisterResualtActivity.class);
                    resultIntent.putExtra("resualt_code","0");
                    startActivity(resultIntent);

                } else {
                    AppToast.showLongText(mContext, baseResponseDTO.getRetMessage());
                }
            }
        }
    }

    private void toAuthenticationBeforeActivity() {
        Intent intent = new Intent(mContext, AuthenticationBeforeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("test", "test");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 点击键盘的外部 隐藏键盘
     */
    private void setWriteClick() {

        ViewGroup mViewGroup =  (ViewGroup) this.findViewById(android.R.id.content);
        ((ViewGroup) mViewGroup).getChildAt(0).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SoftKeyboardUtils.isSoftShowing(AuthenticationVerificationNoRealNameZXActivity.this)) {
                            SoftKeyboardUtils.showORhideSoftKeyboard(AuthenticationVerificationNoRealNameZXActivity.this);
                        }
                    }
                });
    }

}
