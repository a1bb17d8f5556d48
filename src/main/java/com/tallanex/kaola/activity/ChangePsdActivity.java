/*
 * Lets the logged-in user reset their password: the phone number saved at login is read from
 * preferences, a verification code is requested for it, and the new password is checked locally,
 * hashed with MD5 and posted together with the code. Each of the two EditView fields drives its
 * own on-screen keyboard. Touch and focus listeners hide one keyboard when the other field is
 * used, and the keyboard listeners scroll llGuan so the active field stays above its keyboard.
 * Both requests run through the inner NetCotnent task, which picks how to parse the reply by its
 * mark. mHandler is handed to each task and shows or dismisses the progress dialog and shows
 * toasts.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.kaola.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.kaola.jsondto.ChangePasswordValidationConfirmRequestDTO;
import com.tallanex.kaola.jsondto.ChangePasswordValidationConfirmResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.DensityUtil;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.MyMd5;
import com.tallanex.kaola.utils.PwdCheckUtil;
import com.tallanex.kaola.utils.ScreenUtil;
import com.tallanex.kaola.utils.TimeCount;
import com.tallanex.kaola.widget.EditView;
import com.tallanex.kaola.widget.SKeyboardView;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class ChangePsdActivity extends BaseActivity {

    private static final String TAG = "UpdatePswActivity";

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.new_passowrd)
    EditView mnew_password;
    @BindView(R.id.re_passowrd)
    EditView mre_password;
    @BindView(R.id.verifiedEdit)
    EditText mVerifiedEdit;
    @BindView(R.id.verifiedBtn)
    Button mVerifiedBtn;
    @BindView(R.id.saveBtn)
    Button msaveBtn;
    @BindView(R.id.ll_keyboard1)
    LinearLayout llKeyboard1;
    @BindView(R.id.keyboard_view1)
    SKeyboardView keyboardView1;
    @BindView(R.id.ll_keyboard2)
    LinearLayout llKeyboard2;
    @BindView(R.id.keyboard_view2)
    SKeyboardView keyboardView2;
    @BindView(R.id.ll_guan)
    LinearLayout llGuan;

    /**
     * The activity itself, used for toasts and dialogs, and cast back to Activity in NetCotnent to
     * open the login screen and finish.
     */
    private Context mContext = ChangePsdActivity.this;
    /**
     * Countdown bound to mVerifiedBtn; it is created on the first successful code request and
     * cancelled in onDestroy.
     */
    private TimeCount mTime;
    /**
     * These marks are passed to NetCotnent as its type, and handleResult switches on them to
     * choose the response DTO.
     */
    private static final int SAVE_CODE = 2;
    private static final int VERIFIED_CODE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_change_psd);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("重置密码");
        SharedPreferences preferences = getSharedPreferences("ouda.preferences", MODE_PRIVATE);
        // Defaults to an empty string when no phone was saved, and both requests then carry an
        // empty phone number.
        mUsernameStr = preferences.getString("login_phone", "");
        setSubView();
        initEvent();
        // Returning false leaves the touch unconsumed, so the EditView still handles it, while the
        // other field's keyboard is closed first so only one keyboard is open.
        mnew_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mre_password.isShow()){
                    mre_password.hide(true);
                }
                return false;
            }
        });
        mre_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mnew_password.isShow()){
                    mnew_password.hide(true);
                }
                return false;
            }
        });
        // The focus listeners cover focus changes that do not come from a touch, with the same
        // one-keyboard rule.
        mnew_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && mre_password.isShow()){
                    mre_password.hide(true);
                }
            }
        });
        mre_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && mnew_password.isShow()){
                    mnew_password.hide(true);
                }
            }
        });
        // Touching the verification-code field closes both custom keyboards.
        mVerifiedEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mnew_password.isShow()){
                    mnew_password.hide(true);
                }
                if(mre_password.isShow()){
                    mre_password.hide(true);
                }
                return false;
            }
        });
    }

    /**
     * These are snapshots taken in save(). Once validation passes, mnew_passwordStr holds the MD5
     * hash instead of the plain text.
     */
    private String mnew_passwordStr = "";
    private String mre_passwordStr = "";
    private String mVerifiedEditStr = "";
    private String mUsernameStr = "";

    /**
     * Attaches each password field to its own keyboard container and keyboard view.
     */
    private void setSubView() {
        mnew_password.setEditView(llKeyboard1, keyboardView1, false);
        mre_password.setEditView(llKeyboard2, keyboardView2, false);
    }

    /**
     * Shared by both keyboard listeners: onShow stores the overlap it scrolled by, and onHide
     * scrolls back by the same amount.
     */
    private int height = 0;

    private void initEvent() {
        mnew_password.setOnKeyboardListener(new EditView.OnKeyboardListener() {
            @Override
            public void onShow() {
                // Deferred with post so the position and keyboard height are read after the
                // pending layout has run.
                llGuan.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        mnew_password.getLocationOnScreen(location);
                        // The overlap is the field's bottom edge minus the keyboard's top edge.
                        // For example, a field top of 1500, field height 120, screen height 1920
                        // and keyboard height 600 give 1500+120-(1920-600) = 300, so the content
                        // scrolls up 300 px plus 16 dp.
                        height = location[1] + mnew_password.getHeight() - (ScreenUtil.getScreenHeight(ChangePsdActivity.this) - keyboardView1.getHeight());
                        if (height > 0) {
                            llGuan.scrollBy(0, height + DensityUtil.dp2px(ChangePsdActivity.this, 16));
                        }
                    }
                });
            }

            @Override
            public void onHide(boolean turnHide) {
                // A height of zero or less means no scroll was made on show, so there is nothing
                // to undo.
                if (height > 0) {
                    llGuan.scrollBy(0, -(height + DensityUtil.dp2px(ChangePsdActivity.this, 16)));
                }
                if (turnHide) {
                    Log.i("", "你点击了完成按钮");
                }
            }

            @Override
            public void onPress(int primaryCode) {

            }
        });
        // Same scrolling logic for the confirmation field, measured against keyboardView2.
        mre_password.setOnKeyboardListener(new EditView.OnKeyboardListener() {
            @Override
            public void onShow() {
                llGuan.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        mre_password.getLocationOnScreen(location);
                        height = location[1] + mre_password.getHeight() - (ScreenUtil.getScreenHeight(ChangePsdActivity.this) - keyboardView2.getHeight());
                        if (height > 0) {
                            llGuan.scrollBy(0, height + DensityUtil.dp2px(ChangePsdActivity.this, 16));
                        }
                    }
                });
            }

            @Override
            public void onHide(boolean turnHide) {
                if (height > 0) {
                    llGuan.scrollBy(0, -(height + DensityUtil.dp2px(ChangePsdActivity.this, 16)));
                }
                if (turnHide) {
                    Log.i("", "你点击了完成按钮");
                }
            }

            @Override
            public void onPress(int primaryCode) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep updating the button after the activity is gone.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.verifiedBtn)
    public void onLoginClicked(View view) {
        // Clears any previously typed code before a new one is requested.
        if (!mVerifiedEdit.getText().toString().equals("")) {
            mVerifiedEdit.setText("");
        }
        requestVerified(VERIFIED_CODE);
    }

    //验证码请求
    private void requestVerified(int mark) {
        // The DTO's mark is fixed at 1. The method's mark argument only tags the task for
        // handleResult.
        CaptchaValidationRequestDTO dto = new CaptchaValidationRequestDTO();
        dto.setMobilePhone(mUsernameStr);
        dto.setMark(1);
        String json = MyGson.toJson(dto);
        AppLog.i("获取验证码请求：", json);
        HashMap<String, String> params = new HashMap<String, String>();
        // The JSON body travels as the single form field requestData.
        params.put("requestData", json);
        NetCotnent netCotnent = new NetCotnent(mHandler, mark, params);
        // The action path reaches handleNetworkProcess as params[0].
        netCotnent.execute("ziLianYunFuAction/captchaValidation.action");
    }

    //提交修改
    private void requestSave(int mark) {
        ChangePasswordValidationConfirmRequestDTO dto = new ChangePasswordValidationConfirmRequestDTO();
        // By the time this runs, save() has already replaced mnew_passwordStr with its MD5 hash.
        dto.setMessageAuthenticationCode(mVerifiedEditStr);
        dto.setMobilePhone(mUsernameStr);
        dto.setNewPassword(mnew_passwordStr);
        String json = MyGson.toJson(dto);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("requestData", json);
        NetCotnent netCotnent = new NetCotnent(mHandler, mark, params);
        netCotnent.execute("pmsMerchantInfoAction/managePassword.action");
    }

    @OnClick(R.id.saveBtn)
    public void save(View view) {
        // Reads all three inputs before validating, so the request uses exactly what was checked.
        mnew_passwordStr = mnew_password.getText().toString();
        mre_passwordStr = mre_password.getText().toString();
        mVerifiedEditStr = mVerifiedEdit.getText().toString();
        // The rules are tried in order and only the first failure is shown. For example, a valid
        // new password with an empty confirmation shows password_two, and no request is sent.
        if ("".equals(mnew_passwordStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_one));
        } else if (!FormatTools.checkPassword(mnew_passwordStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_check));
        } else if ("".equals(mre_passwordStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_two));
        } else if (!mnew_passwordStr.equals(mre_passwordStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_equals));
        } else if ("".equals(mVerifiedEditStr)) {
            AppToast.showLongText(mContext, getString(R.string.verifiedEditStr));
        } else if (!PwdCheckUtil.isContainAll(mnew_passwordStr)) {
            AppToast.makeToast(mContext, "密码只能输入6-18位字母和数字的组合");
        } else if (mnew_passwordStr.length() < 6) {
            AppToast.makeToast(mContext, "密码只能输入6-18位字母和数字的组合");
        } else {
            // Only the hash of the new password is sent; the confirmation entry never leaves the
            // device.
            mnew_passwordStr = MyMd5.getMD5Code(mnew_passwordStr);
            requestSave(SAVE_CODE);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so these
     * UI calls run on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        // arg1 is passed to AppToast as the text argument.
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Declared as an inner class so handleResult can reach mContext, mTime and mVerifiedBtn
     * directly.
     */
    public class NetCotnent extends NetAsyncTask {
        private Map<String, String> mParams;
        private int mType = 1;
        private String result;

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
        protected String handleNetworkProcess(String... params) throws Exception {
            // The raw reply is kept in result for handleResult. The returned "1" or "0" only
            // reports whether a reply arrived.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result == null) {
                return "1";
            }
            return "0";
        }


        @Override
        protected void handleResult() {
            // A null or empty reply is ignored, as is a reply that MyGson cannot turn into a DTO,
            // so the user gets no message in those cases.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case VERIFIED_CODE:
                        AppLog.i(TAG, "获取验证码返回：" + result);
                        CaptchaValidationResponseDTO dto = MyGson.fromJson(mContext, result, CaptchaValidationResponseDTO.class);
                        if (dto != null) {
                            // A retCode of 0 means success. Any other value shows the server's
                            // retMessage.
                            if (dto.getRetCode() == 0) {
                                AppToast.showLongText(mContext, getString(R.string.verified_success));
                                // One TimeCount is reused across requests, and start runs the
                                // countdown again on each successful request.
                                if (mTime == null) {
                                    mTime = new TimeCount(mVerifiedBtn);
                                }
                                mTime.start();
                            } else {
                                AppToast.showLongText(mContext, dto.getRetMessage());
                            }
                        }
                        break;
                    case SAVE_CODE:
                        AppLog.i(TAG, "修改密码保存：" + result);
                        ChangePasswordValidationConfirmResponseDTO dto1 = MyGson.fromJson(mContext, result, ChangePasswordValidationConfirmResponseDTO.class);
                        if (dto1 != null) {
                            if (dto1.getRetCode() == 0) {
                                AppToast.showLongText(mContext, getString(R.string.complete));
                                // On success the user is sent to LoginActivity and this screen is
                                // finished, so Back does not return to it; the slide animation
                                // applies to that switch.
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                                ((Activity) mContext).finish();
                                ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            } else {
                                AppToast.showLongText(mContext, dto1.getRetMessage());
                            }
                        }
                        break;
                }
            }
        }
    }

}
