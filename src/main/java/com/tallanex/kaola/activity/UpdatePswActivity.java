/*
 * Runs the change-password screen, using the login phone number stored in shared preferences for
 * both of its requests. Tapping verifiedBtn calls onLoginClicked, which asks the server for a
 * verification code; tapping saveBtn calls save, which validates the form and submits the old and
 * new passwords with the code. Both requests go through NetCotnent, which posts to the shared JSON
 * URL and uses its type code to pick how handleResult parses the reply. Each of the three password
 * EditViews has its own custom keyboard: the touch and focus listeners close the other fields'
 * keyboards, and the keyboard listeners scroll llGuan up while a keyboard would cover its field.
 * mHandler is given to every task and shows or hides the progress dialog or a toast according to
 * the message id.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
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

import butterknife.ButterKnife;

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

/**
 * 功能：修改密码
 */

public class UpdatePswActivity extends BaseActivity {
    private static final String TAG = "UpdatePswActivity";
    /**
     * Points at this activity and is used as the context for toasts, the progress dialog and JSON
     * parsing inside the nested task.
     */
    private Context mContext = UpdatePswActivity.this;
    /**
     * These view fields are left unassigned here; ButterKnife.bind in onCreate fills them through
     * UpdatePswActivity_ViewBinding, so they are null before that call and after unbind.
     */
    TopBarView mTopBar;
    EditView mold_password;
    EditView mnew_password;
    EditView mre_password;
    EditText mVerifiedEdit;
    Button mVerifiedBtn;
    Button msaveBtn;
    /**
     * Each container and keyboard pair belongs to one field, as set in setSubView: 1 to the old
     * password, 2 to the new password and 3 to the repeated password.
     */
    LinearLayout llKeyboard1;
    SKeyboardView keyboardView1;
    LinearLayout llKeyboard2;
    SKeyboardView keyboardView2;
    LinearLayout llKeyboard3;
    SKeyboardView keyboardView3;
    /**
     * Container that is scrolled up so the active password field stays above its keyboard.
     */
    LinearLayout llGuan;
    /**
     * Scroll distance in pixels last computed by any of the three onShow handlers; every onHide
     * reverses this same amount, so the value is shared by all three fields.
     */
    private int height = 0;
    /**
     * Filled from the views by save; save replaces the old and new values with their MD5 codes
     * before requestSave sends them.
     */
    private String mold_passwordStr = "";
    private String mnew_passwordStr = "";
    private String mre_passwordStr = "";
    private String mVerifiedEditStr = "";
    /**
     * Sent as the mobile phone in both requests; it is the empty string when no login phone has
     * been stored.
     */
    private String mUsernameStr = "";

    /**
     * Created on the first successful code request and reused for later ones; it is bound to
     * mVerifiedBtn and cancelled in onDestroy.
     */
    private TimeCount mTime;
    // 退出接口标记
    private static final int EXIT_CODE = 3;
    // 验证接口
    private static final int VERIFIED_CODE = 1;
    // 保存接口
    private static final int SAVE_CODE = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatepasaword);
        // Must come after setContentView, so the views exist, and before any use of the view
        // fields, which are null until this call.
        ButterKnife.bind(this);
        // 禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mTopBar.setActivity(UpdatePswActivity.this);
        InitApplication.getInstance().addActivity(UpdatePswActivity.this);
        mTopBar.setTitle(getResources().getString(R.string.update_password));
        //验证的时候需要获取用户的登陆名
        mUsernameStr = getSharedPreferences("ouda.preferences", MODE_PRIVATE).getString("login_phone", "");
        // Pairs each password field with its keyboard container and view; initEvent then adds the
        // scrolling behaviour for those keyboards.
        setSubView();
        initEvent();
        // Touching one password field closes any keyboard still open for the other two fields.
        mold_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mnew_password.isShow()) {
                    mnew_password.hide(true);
                }
                if (mre_password.isShow()) {
                    mre_password.hide(true);
                }
                // Returning false leaves the touch unconsumed, so the field still handles it as
                // usual.
                return false;
            }
        });
        mnew_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mold_password.isShow()) {
                    mold_password.hide(true);
                }
                if (mre_password.isShow()) {
                    mre_password.hide(true);
                }
                return false;
            }
        });
        mre_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mold_password.isShow()) {
                    mold_password.hide(true);
                }
                if (mnew_password.isShow()) {
                    mnew_password.hide(true);
                }
                return false;
            }
        });
        // The focus listeners close the other keyboards in the same way when focus arrives without
        // a touch; losing focus does nothing.
        mold_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mnew_password.isShow()) {
                        mnew_password.hide(true);
                    }
                    if (mre_password.isShow()) {
                        mre_password.hide(true);
                    }
                }
            }
        });
        mnew_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mold_password.isShow()) {
                        mold_password.hide(true);
                    }
                    if (mre_password.isShow()) {
                        mre_password.hide(true);
                    }
                }
            }
        });
        mre_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mold_password.isShow()) {
                        mold_password.hide(true);
                    }
                    if (mnew_password.isShow()) {
                        mnew_password.hide(true);
                    }
                }
            }
        });
        // None of the three custom keyboards belongs to the code field, so touching it closes all
        // of them.
        mVerifiedEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mold_password.isShow()) {
                    mold_password.hide(true);
                }
                if (mre_password.isShow()) {
                    mre_password.hide(true);
                }
                if (mnew_password.isShow()) {
                    mnew_password.hide(true);
                }
                return false;
            }
        });
    }

    private void setSubView() {
        mold_password.setEditView(llKeyboard1, keyboardView1, false);
        mnew_password.setEditView(llKeyboard2, keyboardView2, false);
        mre_password.setEditView(llKeyboard3, keyboardView3, false);
    }

    /**
     * The three listeners are identical apart from the field and keyboard view they measure.
     */
    private void initEvent() {
        mold_password.setOnKeyboardListener(new EditView.OnKeyboardListener() {
            @Override
            public void onShow() {
                // Posting delays the measurement to a later pass on the UI thread, so the field's
                // position and the keyboard's height are read once the show has been laid out.
                llGuan.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];//EditView离开屏幕上边的距离和屏幕左边的距离,与控件位置有关
                        mold_password.getLocationOnScreen(location);
                        // Overlap is the field's bottom minus the keyboard's top. For example, a
                        // field at y=1500 that is 120 px tall ends at 1620; on a 1920 px screen
                        // with a 600 px keyboard, the keyboard starts at 1320, so height is 300
                        // and the scroll is 300 plus 16dp (48 px at density 3), or 348.
                        height = (location[1] + mold_password.getHeight()) - (ScreenUtil.getScreenHeight(UpdatePswActivity.this) - keyboardView1.getHeight());
                        //向上移动控件 y轴方向移动 height
                        if (height > 0) {
                            llGuan.scrollBy(0, height + DensityUtil.dp2px(UpdatePswActivity.this, 16));
                        }
                    }
                });
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onHide(boolean b) {
                // Undoes the onShow shift using the same height and margin; a height of zero or
                // less means nothing was scrolled, so nothing is undone.
                if (height > 0) {
                    llGuan.scrollBy(0, -(height + DensityUtil.dp2px(UpdatePswActivity.this, 16)));
                }
                // The flag only produces a log line here and does not change the scrolling.
                if (b) {
                    Log.i("", "你点击了完成按钮");
                }
            }
        });
        // Same as the old-password listener, but measured against the new-password field and
        // keyboardView2.
        mnew_password.setOnKeyboardListener(new EditView.OnKeyboardListener() {
            @Override
            public void onShow() {
                llGuan.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];//EditView离开屏幕上边的距离和屏幕左边的距离,与控件位置有关
                        mnew_password.getLocationOnScreen(location);
                        height = (location[1] + mnew_password.getHeight()) - (ScreenUtil.getScreenHeight(UpdatePswActivity.this) - keyboardView2.getHeight());
                        //向上移动控件 y轴方向移动 height
                        if (height > 0) {
                            llGuan.scrollBy(0, height + DensityUtil.dp2px(UpdatePswActivity.this, 16));
                        }
                    }
                });
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onHide(boolean b) {
                if (height > 0) {
                    llGuan.scrollBy(0, -(height + DensityUtil.dp2px(UpdatePswActivity.this, 16)));
                }
                if (b) {
                    Log.i("", "你点击了完成按钮");
                }
            }
        });
        // Same again, for the repeated-password field and keyboardView3.
        mre_password.setOnKeyboardListener(new EditView.OnKeyboardListener() {
            @Override
            public void onShow() {
                llGuan.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];//EditView离开屏幕上边的距离和屏幕左边的距离,与控件位置有关
                        mre_password.getLocationOnScreen(location);
                        height = (location[1] + mre_password.getHeight()) - (ScreenUtil.getScreenHeight(UpdatePswActivity.this) - keyboardView3.getHeight());
                        //向上移动控件 y轴方向移动 height
                        if (height > 0) {
                            llGuan.scrollBy(0, height + DensityUtil.dp2px(UpdatePswActivity.this, 16));
                        }
                    }
                });
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onHide(boolean b) {
                if (height > 0) {
                    llGuan.scrollBy(0, -(height + DensityUtil.dp2px(UpdatePswActivity.this, 16)));
                }
                if (b) {
                    Log.i("", "你点击了完成按钮");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, if one was ever started, before the screen is destroyed, since the
        // countdown holds mVerifiedBtn.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }

    // 点击验证接口
    public void onLoginClicked(View view) {
        // Clears any code typed earlier so that only the code from this new request is submitted.
        if (!mVerifiedEdit.getText().toString().equals("")) {
            mVerifiedEdit.setText("");
        }
        requestVerified(VERIFIED_CODE);
    }

    // 请求验证
    private void requestVerified(int mark) {
        // The mark argument becomes the task type, so the reply is handled by the VERIFIED_CODE
        // branch; the DTO mark is the fixed value 2 and is separate from it.
        CaptchaValidationRequestDTO dto = new CaptchaValidationRequestDTO();
        dto.setMobilePhone(mUsernameStr);
        dto.setMark(2);
        String jsonstr = MyGson.toJson(dto);
        AppLog.i("获取验证码请求：", jsonstr);
        Map<String, String> params = new HashMap<String, String>();
        // The server receives the DTO JSON as a single form field named requestData; requestSave
        // wraps its JSON the same way.
        params.put("requestData", jsonstr);
        NetCotnent mRegistCotnent = new NetCotnent(mHandler, mark, params);
        mRegistCotnent.execute("ziLianYunFuAction/captchaValidation.action");
    }

    // 请求保存
    private void requestSave(int mark) {
        // Depends on save having just filled the fields: the old and new passwords are already MD5
        // codes, while the verification code is sent as typed.
        ChangePasswordValidationConfirmRequestDTO dto = new ChangePasswordValidationConfirmRequestDTO();
        dto.setMessageAuthenticationCode(mVerifiedEditStr);
        dto.setMobilePhone(mUsernameStr);
        dto.setNewPassword(mnew_passwordStr);
        dto.setOldPassword(mold_passwordStr);
        String jsonstr = MyGson.toJson(dto);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", jsonstr);
        NetCotnent mLoginCotnent = new NetCotnent(mHandler, mark, params);
        mLoginCotnent.execute("pmsMerchantInfoAction/changePasswordValidationConfirm.action");
    }

    // 退出
    private void requestExit(int mark) {
        // Sends no form parameters; handleResult has no case for EXIT_CODE, so any reply falls to
        // the default branch.
        NetCotnent mLoginCotnent = new NetCotnent(mHandler, mark, null);
        mLoginCotnent.execute("sessionDealAction/clearSession.action");
    }

    public void save(View view) {

        // Each press reads the plain text from the views again, so hashing from an earlier press
        // never carries over.
        mold_passwordStr = mold_password.getText().toString();
        mnew_passwordStr = mnew_password.getText().toString();
        mre_passwordStr = mre_password.getText().toString();
        mVerifiedEditStr = mVerifiedEdit.getText().toString();


        // Checks run in a fixed order and stop at the first failure with a toast. For example, a
        // new password "Abc123x" repeated as "Abc123y" stops at the mismatch check, and no request
        // is sent.
        if ("".equals(mold_passwordStr)) {                                //判断旧密码为空
            AppToast.showLongText(mContext, getString(R.string.old_password));
        } else if ("".equals(mnew_passwordStr)) {              //判断新密码第一次为空
            AppToast.showLongText(mContext, getString(R.string.password_one));
        } else if (!FormatTools.checkPassword(mnew_passwordStr)) {                   //判断新密码格式
            AppToast.showLongText(mContext, getString(R.string.password_check));
        } else if ("".equals(mre_passwordStr)) {              //判断新密码第二次为空
            AppToast.showLongText(mContext, getString(R.string.password_two));
        } else if (!mnew_passwordStr.equals(mre_passwordStr)) {                   //判断两次密码不同
            AppToast.showLongText(mContext, getString(R.string.password_equals));
        } else if ("".equals(mVerifiedEditStr)) {                         //判断验证码为空
            AppToast.showLongText(mContext, getString(R.string.verifiedEditStr));
        } else if (!PwdCheckUtil.isContainAll(mnew_passwordStr)) {                       //判断密码复杂度
            AppToast.makeToast(mContext, getString(R.string.password_check));
        } else if (mnew_passwordStr.length() < 6) {
            AppToast.makeToast(mContext, getString(R.string.password_check));
        } else {
            // Only the old and new passwords are hashed; the repeated password stays plain text
            // but is not sent.
            mold_passwordStr = MyMd5.getMD5Code(mold_passwordStr);
            mnew_passwordStr = MyMd5.getMD5Code(mnew_passwordStr);
            requestSave(SAVE_CODE);
        }
    }

    // 数据请求
    public class NetCotnent extends NetAsyncTask {
        private String result;
        private int mType = 1;
        private Map<String, String> mParams;

        /**
         * params may be null, as in requestExit.
         */
        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path passed to execute and is posted to the shared POST URL
            // together with the form fields; the "0" or "1" returned only reports whether any
            // reply came back.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
                    params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A missing or empty reply ends here without a toast or any change to the screen.
            if (result == null || "".equals(result)) {
                return;
            }
            switch (mType) {
                case VERIFIED_CODE:                                        //验证码发送接口返回
                    AppLog.i(TAG, "获取验证码返回：" + result);
                    // A null DTO after parsing leaves the branch without any message.
                    CaptchaValidationResponseDTO mverified = MyGson.fromJson(mContext, result, CaptchaValidationResponseDTO.class);
                    if (mverified != null) {
                        // Return code 0 means success; any other code shows the server's message
                        // as a toast instead.
                        if (mverified.getRetCode() == 0) {
                            AppToast.showLongText(mContext, getString(R.string.verified_success));
                            // The countdown is created only once and restarted after each later
                            // success.
                            if (mTime == null) {
                                mTime = new TimeCount(mVerifiedBtn);
                            }
                            mTime.start();
                        } else {
                            AppToast.showLongText(mContext, mverified.getRetMessage());
                        }
                    }
                    break;
                case SAVE_CODE:                                                //修改保存接口返回：
                    AppLog.i(TAG, "修改密码保存：" + result);
                    ChangePasswordValidationConfirmResponseDTO mresult = MyGson.fromJson(mContext, result, ChangePasswordValidationConfirmResponseDTO.class);
                    if (mresult != null) {
                        // After a successful change, the screen opens the login screen and
                        // finishes, so going back does not return to this form.
                        if (mresult.getRetCode() == 0) {
                            AppToast.showLongText(mContext, getString(R.string.complete));
                            Intent intent = new Intent(UpdatePswActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            AppToast.showLongText(mContext, mresult.getRetMessage());
                        }
                    }
                    break;
                default:
                    break;
            }

        }


    }

    /**
     * Created when the activity is constructed, so it uses the looper of the thread that builds
     * the activity; each message id selects one UI action.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    // dissmiss the dialog.
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    // show the dialog.
                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;
                case R.id.ui_show_text:

                    if (mContext != null) {
                        // arg1 is passed to AppToast as a string resource id.
                        AppToast.showLongText(mContext, (int) msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
