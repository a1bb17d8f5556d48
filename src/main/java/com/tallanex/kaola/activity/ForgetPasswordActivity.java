/*
 * Password-recovery screen for a phone-number account. Tapping the verify button checks the phone
 * format and then shows a sliding-puzzle dialog; a successful match sends a captcha request, and a
 * success reply starts a TimeCount on the verify button. Tapping next validates the phone, the
 * code and an optional ID card and posts them for confirmation; a success reply opens
 * RePassWordActivity with the phone. Both requests go through the inner NetCotnent task, which
 * stores the raw response and branches on its request type, while mHandler shows toasts and the
 * progress dialog for it. The phone string is shared state between the verify tap and the later
 * captcha request.
 */
package com.tallanex.kaola.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.kaola.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.kaola.jsondto.MerchantRegisterResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.RetrievePasswordValidationConfirmRequestDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.SoftKeyboardUtils;
import com.tallanex.kaola.utils.SwipeCaptchaView;
import com.tallanex.kaola.utils.TimeCount;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity
{
    private static final String TAG = "ForgetPasswordActivity";
    /**
     * Request types passed to NetCotnent; handleResult switches on them to pick the response DTO
     * and the follow-up action.
     */
    private static final int VERIFIED_CODE = 1;
    private static final int NEXT_CODE = 2;
    private Context mContext = this;
    /**用户名*/
    private String mUsernameStr = "";
    /**验证码*/
    private String mVerifiedStr = "";
    /**用户身份证*/
    private String mUserIdCard = "";
    /**
     * Created on the first successful captcha reply and reused for later ones; it is cancelled in
     * onDestroy.
     */
    private TimeCount mTime;
    /**
     * Replaced on every showSlidingDialog call, so matchSuccess dismisses the most recently shown
     * dialog.
     */
    private Dialog dialog;
    private AlertDialog.Builder builder;
    @BindView(R.id.topbar) TopBarView mTopBar;
    @BindView(R.id.usernameEdit) EditText mUsernameEdit;
    @BindView(R.id.userIdCardEdit) EditText userIdCardEdit;
    @BindView(R.id.verifiedEdit) EditText mVerifiedEdit;
    @BindView(R.id.verifiedBtn) Button mVerifiedBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the phone, ID card and code typed here out of screenshots and off
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_frogetpassword);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.froget_password));
    }
    /**
     * Builds a new captcha dialog on each call. The seek bar's progress drives the puzzle piece,
     * releasing the bar asks the view to match, and only a match sends the captcha request and
     * closes the dialog.
     */
    public void showSlidingDialog(){
        builder = new AlertDialog.Builder(mContext, R.style.dialog_new);
        LayoutInflater factory = LayoutInflater.from(mContext);
        View decorView = factory.inflate(R.layout.layout_huadongyanzheng,null);
        builder.setView(decorView);
        //获取控件
        final SeekBar seekBar = (SeekBar) decorView.findViewById(R.id.dragBar);
        final SwipeCaptchaView swipeCaptchaView = (SwipeCaptchaView) decorView.findViewById(R.id.swipeCaptchaView);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                swipeCaptchaView.setCurrentSwipeValue(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The max is set when a drag starts, so progress runs from 0 to the view's maximum
                // swipe value and keeps the bar and the piece in step.
                seekBar.setMax(swipeCaptchaView.getMaxSwipeValue());
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                swipeCaptchaView.matchCaptcha();
            }
        });
        // 设置自定义图片
        swipeCaptchaView.setImageResource(R.drawable.sliding_icon);
        swipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView1) {
                // Sends mUsernameStr as it was set in onLoginClicked; edits to the phone field
                // while the dialog is open are not picked up.
                requestVerified(VERIFIED_CODE);
                dialog.dismiss();
            }
            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                // Resets the puzzle and the bar together so the next drag starts from 0.
                swipeCaptchaView.resetCaptcha();
                seekBar.setProgress(0);
            }
        });
        dialog = builder.create();
        dialog.show();
    }
    @Override
    protected void onDestroy()
    {
        // mTime is null if no captcha request ever succeeded.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }
    /**
     * Checks only the phone format here; any old code in the code field is cleared so the user
     * must type the newly requested one.
     */
    @OnClick(R.id.verifiedBtn) public void onLoginClicked(View v)
    {
        mUsernameStr = mUsernameEdit.getText().toString();
        if (!FormatTools.checkPhone(mUsernameStr))
        {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
        }
        else
        {
            if (!mVerifiedEdit.getText().toString().equals("")){
                mVerifiedEdit.setText("");
            }
            showSlidingDialog();
        }
    }
    /**
     * 获取验证码
     */
    private void requestVerified(int type)
    {
        // setMark(1) is fixed for every captcha request sent from this screen.
        CaptchaValidationRequestDTO dto = new CaptchaValidationRequestDTO();
        dto.setMobilePhone(mUsernameStr);
        dto.setMark(1);
        String data = MyGson.toJson(dto);
        AppLog.i("获取验证码请求：", data);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", data);
        // The JSON travels as the single form field requestData; the action path passed to execute
        // reaches handleNetworkProcess as strings[0].
        new NetCotnent(mHandler, type, params).execute("ziLianYunFuAction/captchaValidation.action");
    }
    /**
     * 密码重置提交验证码
     */
    private void requestNext(int type)
    {
        RetrievePasswordValidationConfirmRequestDTO dto = new RetrievePasswordValidationConfirmRequestDTO();
        dto.setCrpIdNo(mUserIdCard);
        dto.setMessageAuthenticationCode(mVerifiedStr);
        dto.setMobilePhone(mUsernameStr);
        String data = MyGson.toJson(dto);
        AppLog.i("验证请求：", data);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", data);
        new NetCotnent(mHandler, type, params).execute("pmsMerchantInfoAction/retrievePasswordValidationConfirm.action");
    }
    /**
     * Re-reads all three fields, then checks the phone format, an empty phone, an empty code and
     * the ID card in that order; the first failure shows a toast and sends no request.
     */
    @OnClick(R.id.nextBtn) public void next(View v){
        mUsernameStr = mUsernameEdit.getText().toString();
        mVerifiedStr = mVerifiedEdit.getText().toString();
        mUserIdCard = userIdCardEdit.getText().toString();
        if (!FormatTools.checkPhone(mUsernameStr))
        {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
        }
        else if (mUsernameStr.equals(""))
        {
            AppToast.showLongText(mContext, getString(R.string.empty_phone));
        }
        else if ("".equals(mVerifiedStr))
        {
            AppToast.showLongText(mContext, getString(R.string.verified_code));
        }
        else if ("".equals(mVerifiedStr))
        {
            AppToast.showLongText(mContext, getString(R.string.verifiedEditStr));
        }
        else if("".equals(mUserIdCard)){
            requestNext(NEXT_CODE);
        }
        else if(!FormatTools.checkIdCard(mUserIdCard)){
            AppToast.showLongText(mContext, getString(R.string.check_id_card));
        }
        else
        {
            requestNext(NEXT_CODE);
        }
    }
    private void setWriteClick(){
        ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
        contentView.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyboardUtils.isSoftShowing(ForgetPasswordActivity.this))
                {
                    SoftKeyboardUtils.showORhideSoftKeyboard(ForgetPasswordActivity.this);
                }
            }
        });
    }
    /**
     * One task per request: the constructor fixes the request type and the params, the background
     * step stores the raw response in result, and handleResult parses it by type.
     */
    public class NetCotnent extends NetAsyncTask
    {
        private Map<String, String> mParams;
        private int mType = 1;
        private String result;
        public NetCotnent(Handler mHandler, int type, Map<String, String> params)
        {
            super(mHandler);
            this.mParams = params;
            this.mType = type;
            setDialogId(1);
        }
        @Override
        protected void handlePreExecute()
        {
        }
        @Override
        protected String handleNetworkProcess(String... strings) throws Exception
        {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,strings[0], mParams);
            // handleResult ignores this return value and reads the result field directly.
            if (result != null)
            {
                return "0";
            }
            else
            {
                return "1";
            }
        }
        @Override
        protected void handleResult()
        {
            // A null or empty response is dropped without any message to the user.
            if (result == null || "".equals(result))
            {
                return;
            }
            switch (mType)
            {
                case VERIFIED_CODE:
                    AppLog.i(TAG,"获取验证码返回："+result);
                    CaptchaValidationResponseDTO validation = MyGson.fromJson(mContext, result,CaptchaValidationResponseDTO.class);
                    // A null parse result shows nothing.
                    if (validation != null){
                        // Only retCode 0 counts as success; any other code shows the server's
                        // retMessage.
                        if (validation.getRetCode() == 0){
                            AppToast.showLongText(mContext, getString(R.string.verified_success));
                            if (mTime == null)
                            {
                                // Bound to mVerifiedBtn once; later successes restart the same
                                // instance.
                                mTime = new TimeCount(mVerifiedBtn);
                            }
                            mTime.start();
                        }
                        else
                        {
                            AppToast.showLongText(mContext, validation.getRetMessage());
                        }

                    }
                    break;
                case NEXT_CODE:
                    AppLog.i(TAG,"忘记密码下一步："+result);
                    // The confirmation reply is parsed with the register response DTO, which needs
                    // to supply only retCode and retMessage here.
                    MerchantRegisterResponseDTO registerResponse = MyGson.fromJson(mContext, result, MerchantRegisterResponseDTO.class);
                    if (registerResponse != null){
                        if (registerResponse.getRetCode() == 0){
                            Intent intent = new Intent(mContext,RePassWordActivity.class);
                            // RePassWordActivity receives the phone under the key phone; the code
                            // and the ID card are not passed on.
                            intent.putExtra("phone",mUsernameStr);
                            startActivity(intent);
                        }
                        else
                        {
                            AppToast.showLongText(mContext, registerResponse.getRetMessage());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Receives the UI messages of NetCotnent, which gets this handler in its constructor:
     * ui_show_text shows arg1 as a long toast, ui_show_dialog shows the progress dialog and
     * ui_dismiss_dialog hides it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case R.id.ui_show_text:
                    if (mContext != null)
                        AppToast.showLongText(mContext, msg.arg1);
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
