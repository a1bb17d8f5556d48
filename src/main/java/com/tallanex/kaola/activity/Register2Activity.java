/*
 * Drives a phone-number registration screen: the user asks for an SMS code, fills in the code, a
 * password and a referee number, ticks the agreement, and submits. Clicks arrive through the view
 * binding, pass local checks, and build a JSON request DTO that a NetContent task posts as the
 * requestData form field. Each task carries a type code that handleResult switches on. A
 * successful captcha reply starts the shared TimeCount on the code button, and a successful
 * registration stores the phone number in preferences and moves to the login screen. The
 * SELECT_CODE request sent from onCreate gets no handling of its reply.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.kaola.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.kaola.jsondto.MerchantRegisterRequestDTO;
import com.tallanex.kaola.jsondto.MerchantRegisterResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.PwdCheckUtil;
import com.tallanex.kaola.utils.TimeCount;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class Register2Activity extends BaseActivity{

    /**
     * Cancels the countdown so it does not keep running against this screen's button after the
     * activity is gone; mTime stays null if no code was ever sent successfully, hence the check.
     */
    @Override
    protected void onDestroy() {
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }

    /**
     * These view fields must stay non-private because Register2Activity_ViewBinding, in the same
     * package, assigns them in its constructor and clears them in unbind.
     */
    EditText mUsernameEdit;
    EditText mVerifiedEdit;
    EditText mPasswordOneEdit;
    Button mVerifiedBtn;
    EditText mPasswordTwoEdit;
    TextView mtv_agree;
    TextView mtv_arguement;

    /**
     * Bound to the agreement text, so tapping the text flips the checkbox the same way tapping the
     * box would; onRegisterClicked refuses to submit while it is unchecked.
     */
    public void pinClick(){
        if (!mCheckBox.isChecked()){
            mCheckBox.setChecked(true);
        }else {
            mCheckBox.setChecked(false);
        }
    }

    /**
     * Opens AssistActivity with a display extra of 16; ys does the same with 31, so both text
     * links share one target screen and differ only in that value.
     */
    public void arguement(){
        Intent intent1 =new Intent(this,AssistActivity.class);
        intent1.putExtra("display",16);
        startActivity(intent1);
    }
    public void ys(){
        Intent intent1 =new Intent(this,AssistActivity.class);
        intent1.putExtra("display",31);
        startActivity(intent1);
    }
    CheckBox mCheckBox;
    Button registerButton;
    TopBarView topBarView;
    /**
     * Points at this activity; the handler and NetContent use it for toasts, JSON parsing and the
     * progress indicator.
     */
    private Context mContext = this;
    /**
     * The click handlers copy the form text into these fields, and requestVerified and
     * requestRegister read them from here rather than from the views, so a request uses the text
     * as it was at the click.
     */
    private String mVerifiedStr = "";
    private String mPwdOneStr = "";
    private String refereeAgentNo = "";
    private String mUsernameStr = "";
    // 验证码/注册
    private static final int VERIFIED_CODE = 1, REGISTER_CODE = 2,SELECT_CODE=3;
    // 验证码时间定时
    private TimeCount mTime;

    /**
     * Opened in onCreate; saveUserPreference writes through it, so it cannot be used before
     * onCreate has run.
     */
    private SharedPreferences userPrefs;
    private String strType;
    private static final String TAG = "RegisterActivity";

    /**
     * Acts on messages by their what code: ui_show_dialog shows the progress indicator,
     * ui_dismiss_dialog hides it, ui_show_text shows a long toast built from arg1, and any other
     * code is ignored. Every NetContent receives this handler through its constructor.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            int what = msg.what;
            switch (what)
            {
                case R.id.ui_show_dialog:
                    if (mContext != null)
                    {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null)
                    {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, so the title is hidden first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题别
        setContentView(R.layout.activity_register2);
        // Binding fills topBarView and the other view fields; the setActivity and setTitle calls
        // below would hit null fields if they ran before this.
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setActivity(this);
        topBarView.setTitle("注册");
        // 获取程序的设置对像
        userPrefs = getSharedPreferences("ouda.preferences", Context.MODE_PRIVATE);

        // The end index is exclusive, so size 30 covers characters 0 to 4 and size 24 covers index
        // 5 to the end of the text.
        Spannable span = new SpannableString("请设置密码(密码有6-18位数字和字母组成)");
        span.setSpan(new AbsoluteSizeSpan(30), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(24), 5, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Starts the SELECT_CODE request as soon as the screen opens; handleResult does nothing
        // with its reply.
        requestSelect(SELECT_CODE);
    }

    /**
     * Stores the registered phone number under login_agentnum; commit writes synchronously, so the
     * value is saved before toLoginActivity finishes this screen.
     */
    private void saveUserPreference()
    {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString("login_agentnum", mUsernameStr);
        editor.commit();
    }

    /**
     * One network call per instance: handleNetworkProcess stores the raw reply in result, and
     * handleResult later parses it according to mType, which the constructor sets.
     */
    public class NetContent extends NetAsyncTask {
        private String result = null;
        private int mType = 1;
        private Map<String, String> mParams;

        @Override
        protected void handlePreExecute() {
        }

        /**
         * mParams may be null, as requestSelect passes it; it is handed unchanged to the POST
         * call.
         */
        public NetContent(Handler handler, int type, Map<String, String> param) {
            super(handler);
            mParams = param;
            mType = type;
            setDialogId(1);
        }

        /**
         * params[0] is the action path given to execute, posted against NEW_URL with mParams as
         * form fields. It returns "0" when any reply arrived and "1" when result is null; the
         * reply text itself reaches handleResult through the result field, not through this return
         * value.
         */
        @Override
        protected String handleNetworkProcess(String... params) throws Exception {

            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // With no body there is nothing to parse, so no toast is shown for either request
            // type; a register request's button is enabled again.
            if (result == null || "".equals(result)) {
                if (mType == REGISTER_CODE) {
                    registerButton.setClickable(true);
                }
                return;
            }

            // retCode 0 means success in both branches. On a null DTO from MyGson, the captcha
            // branch does nothing and the register branch re-enables the button.
            switch (mType) {
                case VERIFIED_CODE: // 获取验证码
                    CaptchaValidationResponseDTO responseDTO = MyGson.fromJson(mContext, result,
                            CaptchaValidationResponseDTO.class);
                    if (responseDTO != null) {
                        if (responseDTO.getRetCode() == 0) {
                            // 验证码发送成功
                            AppToast.showLongText(mContext, getString(R.string.verified_success));
                            // The countdown is created once and reused, so a second successful
                            // request restarts the same TimeCount on mVerifiedBtn instead of
                            // creating another.
                            if (mTime == null) {
                                mTime = new TimeCount(mVerifiedBtn);
                            }
                            mTime.start();
                        } else {
                            // 验证码发送失败
                            AppToast.showLongText(mContext, responseDTO.getRetMessage());
                        }
                    }
                    break;
                case REGISTER_CODE: // 注册
                    MerchantRegisterResponseDTO register = MyGson.fromJson(mContext,
                            result, MerchantRegisterResponseDTO.class);
                    if (register != null) {
                        if (register.getRetCode() == 0) {
                            AppToast.showLongText(mContext, register.getRetMessage());
                            // The phone number is saved before navigation because toLoginActivity
                            // calls finish.
                            saveUserPreference();
                            toLoginActivity();
                        } else {
                            // Undoes the setClickable(false) from onRegisterClicked so the user
                            // can submit again after a rejected registration.
                            registerButton.setClickable(true);
                            // 注册失败
                            AppToast.showLongText(mContext, register.getRetMessage());
                        }

                    } else {
                        registerButton.setClickable(true);
                    }
                    break;
                // The SELECT_CODE reply is received but not read.
                case SELECT_CODE:
                    break;
            }
        }
    }

    /**
     * An invalid phone number, judged by FormatTools.checkPhone, shows a toast and sends nothing.
     * Otherwise any code already in the code field is cleared, so an old code is not submitted
     * with the new SMS request.
     */
    public void onLoginClicked(View v)
    {
        // 获取验证码(判断格式，网络访问)
        mUsernameStr = mUsernameEdit.getText().toString();
        if (!FormatTools.checkPhone(mUsernameStr)) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
        } else {
            if(!mVerifiedEdit.getText().toString().equals("")) mVerifiedEdit.setText("");
            requestVerified(VERIFIED_CODE);
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: phone format, non-empty
     * code, non-empty password, non-empty referee number, agreement ticked,
     * PwdCheckUtil.isContainAll, then a length of at least 6. For example, a valid phone with an
     * empty code field stops at the verified_code toast even if the password is also empty.
     */
    public void onRegisterClicked(View v)
    {
        // 注册
        mUsernameStr = mUsernameEdit.getText().toString();
        mVerifiedStr = mVerifiedEdit.getText().toString();
        mPwdOneStr = mPasswordOneEdit.getText().toString();
        // The referee agent number is read from mPasswordTwoEdit.
        refereeAgentNo = mPasswordTwoEdit.getText().toString();
        if (!FormatTools.checkPhone(mUsernameStr)) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
        } else if ("".equals(mVerifiedStr)) {
            AppToast.showLongText(mContext, getString(R.string.verified_code));
        } else if ("".equals(mPwdOneStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_one));
        } else if ("".equals(refereeAgentNo)) {
            AppToast.showLongText(mContext, getString(R.string.referee));
        }  else if (!mCheckBox.isChecked()){
            AppToast.showLongText(mContext, getString(R.string.reader));
        } else if (!PwdCheckUtil.isContainAll(mPwdOneStr)){
            AppToast.makeToast(mContext, "密码只能输入6-18位字母和数字的组合");
        } else if (mPwdOneStr.length()<6){
            AppToast.makeToast(mContext, "密码只能输入6-18位字母和数字的组合");
        }else {
            // The button is made unclickable before the request so a second tap cannot send a
            // duplicate registration; handleResult turns it back on for every outcome except
            // success.
            registerButton.setClickable(false);
            requestRegister(REGISTER_CODE);
        }
    }

    /**
     * 获取验证码
     */
    private void requestVerified(int type)
    {
        CaptchaValidationRequestDTO captchaValidationRequestDTO = new CaptchaValidationRequestDTO();
        captchaValidationRequestDTO.setMobilePhone(mUsernameStr);
        captchaValidationRequestDTO.setMark(0);
        // The DTO goes out as JSON in the single requestData form field, the same shape that
        // requestRegister uses.
        String json = MyGson.toJson(captchaValidationRequestDTO);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("requestData", json);

        NetContent mContent = new NetContent(mHandler, type, params);
        mContent.execute("pmsMessageAction/captchaValidation.action");
    }

    /**
     * 注册请求
     */
    private void requestRegister(int type)
    {
        MerchantRegisterRequestDTO merchantRegisterRequestDTO = new MerchantRegisterRequestDTO();
        merchantRegisterRequestDTO.setMobilePhone(mUsernameStr);
        merchantRegisterRequestDTO.setPassword(mPwdOneStr);
        // MccCd is sent empty from this screen.
        merchantRegisterRequestDTO.setMccCd("");
        merchantRegisterRequestDTO.setMessageAuthenticationCode(mVerifiedStr);
        merchantRegisterRequestDTO.setRefereeAgentNo(refereeAgentNo);
        String json = MyGson.toJson(merchantRegisterRequestDTO);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("requestData", json);

        NetContent mContent = new NetContent(mHandler, type, params);
        mContent.execute("pmsMerchantInfoAction/merchantRegister.action");
    }

    /**
     * 请求筛选条件
     */
    private void requestSelect(int type){
        // No request DTO is built for this call; the parameter map handed to NetContent is null.
        NetContent mContent = new NetContent(mHandler, type, null);
        mContent.execute("/pmsDictionaryAction/Mercgtop.action");
    }

    /**
     * 注册成功跳转登录页
     */
    private void toLoginActivity() {
        // The bundle carries only a test string; the phone number is not passed in the intent.
        Intent intent = new Intent(mContext, Login2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("test", "test");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
        // Called right after finish so the slide animation applies to leaving this screen and
        // entering Login2Activity.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
