/*
 * Lets a user who has recovered access set a new password. There are two custom password inputs,
 * each with its own on-screen keyboard, and the scroll container is shifted so that an open
 * keyboard does not cover the field being edited. complete checks both entries and hashes the
 * accepted password with MD5. It then posts the hash, together with the phone number from the
 * launching intent's "phone" extra, through the inner NetCotnent task. On a zero return code the
 * task shows a message and opens LoginActivity. A Handler passed to that task shows or dismisses
 * the progress dialog and shows toasts.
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
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.ChangePasswordRequestDTO;
import com.tallanex.kaola.jsondto.MerchantRegisterResponseDTO;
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
import com.tallanex.kaola.widget.EditView;
import com.tallanex.kaola.widget.SKeyboardView;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 找回密码更改密码activity
 **/

public class RePassWordActivity extends BaseActivity{
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    EditView mNewpassword;
    EditView mrepassword;
    LinearLayout llKeyboard1;
    SKeyboardView keyboardView1;
    LinearLayout llGuan;
    TopBarView mTopBar;

    /**
     * Passed to NetCotnent as its type; handleResult only processes the response when the type is
     * 1, which is this value.
     */
    private static final int UPDATE_CODE = 0x1;

    LinearLayout llKeyboard2;
    SKeyboardView keyboardView2;

    private static final String TAG = "RePassWordActivity";

    /**
     * Initialised to the activity itself; the handler and the network task show toasts and dialogs
     * with it.
     */
    private Context mContext = this;

    // edittext 距离顶部的高度,键盘弹出后软键盘的高度
    private int height = 0;
    /**
     * Once complete passes every check, this holds the MD5 hash rather than the typed text, and
     * that hash is what requestFinish sends.
     */
    private String mNewpasswordStr = ""; // 修改得到的新的密码
    private String mRepasswordStr = ""; // 验证新的密码

    /**
     * Created with the thread that builds the activity, which is the main thread, so its cases run
     * there; arg1 is handed to AppToast.showLongText unchanged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    // 显示进度框
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;

                case R.id.ui_dismiss_dialog:
                    // 销毁进度框
                    HProgress.dismiss();
                    break;

                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_repassword);
        // Binding must come before the mTopBar call below, because every bound field is null until
        // this line runs.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);

        mTopBar.setTitle(getResources().getString(
                R.string.froget_password));
        // Each input is attached to its keyboard before initEvent registers the show and hide
        // callbacks.
        setSubView();
        initEvent();

        // Touching one input hides the other input's keyboard, so only one keyboard is open at a
        // time; returning false lets the EditView still handle the touch itself.
        mNewpassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mrepassword.isShow()) {
                    mrepassword.hide(true); // 隐藏确认密码键盘
                }
                return false;
            }
        });

        mrepassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mNewpassword.isShow()) {
                    mNewpassword.hide(true);
                }
                return false;
            }
        });
    }

    private void setSubView() {
        // Each field gets its own container and keyboard view; the false flag is passed through to
        // EditView as is.
        mNewpassword.setEditView(llKeyboard1,keyboardView1, false);
        mrepassword.setEditView(llKeyboard2,keyboardView2, false);
    }

    private void initEvent() {

        mNewpassword.setOnKeyboardListener(new EditView.OnKeyboardListener() {

            // 弹出键盘动画执行结束回调
            @Override
            public void onShow() {
                // Posting defers the measurement until after work already queued on the main
                // thread, so the screen position is read after the keyboard has been shown.
                llGuan.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        mNewpassword.getLocationOnScreen(location);
						/*
						 * 获取控件离顶部的高度加上控件自身高度，得到的值再减去屏幕高度减去键盘高度， <0:表示无需滚动，>0:表示输入框被键盘盖住
						 */
                        height = location[1]
                                + mNewpassword.getHeight()
                                - (ScreenUtil.getScreenHeight(RePassWordActivity.this) - keyboardView1
                                .getHeight());
                        if (height > 0) {
                            llGuan.scrollBy(
                                    0,
                                    height
                                            + DensityUtil.dp2px(
                                            RePassWordActivity.this, 16));
                        }
                    }
                });
            }

            // 收起键盘动画执行结束回调
            @Override
            public void onHide(boolean isComplete) {
                // Reverses the scroll from onShow using the shared height field; both listeners
                // write that field, so the value from the most recent onShow is the one used here.
                if (height > 0) {
                    llGuan.scrollBy(
                            0,
                            -(height + DensityUtil
                                    .dp2px(RePassWordActivity.this, 16)));
                }
                if (isComplete) {
                    // Logged with an empty tag; the keyboard is already hidden at this point.
                    Log.i("", "你点击了完成按钮");
                }
            }

            // 键盘监听事件
            @Override
            public void onPress(int key) {

            }

        });


        // Same scroll logic as the new-password field, measured against keyboardView2.
        mrepassword.setOnKeyboardListener(new EditView.OnKeyboardListener() {

            @Override
            public void onShow() {
                llGuan.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        mrepassword.getLocationOnScreen(location);
						/*
						 * 获取控件离顶部的高度加上控件自身高度，得到的值再减去屏幕高度减去键盘高度， <0:表示无需滚动，>0:表示输入框被键盘盖住
						 */
                        height = location[1]
                                + mrepassword.getHeight()
                                - (ScreenUtil.getScreenHeight(RePassWordActivity.this) - keyboardView2
                                .getHeight());
                        if (height > 0) {
                            llGuan.scrollBy(
                                    0,
                                    height
                                            + DensityUtil.dp2px(
                                            RePassWordActivity.this, 16));
                        }
                    }
                });
            }

            @Override
            public void onHide(boolean isComplete) {
                if (height > 0) {
                    llGuan.scrollBy(
                            0,
                            -(height + DensityUtil
                                    .dp2px(RePassWordActivity.this, 16)));
                }
                if (isComplete) {
                    Log.i("", "你点击了完成按钮");
                }
            }

            @Override
            public void onPress(int key) {
            }

        });
    }

    /**
     *
     * 向服务器提交新的密码
     * **/

    private void requestFinish(int mType) {
        ChangePasswordRequestDTO mChangePasswordRequestDTO = new ChangePasswordRequestDTO();
        mChangePasswordRequestDTO.setNewPassword(mNewpasswordStr);
        // getStringExtra gives null when the intent carries no "phone" extra, and that null is
        // then set on the request.
        mChangePasswordRequestDTO.setMobilePhone(getIntent().getStringExtra("phone"));  //存储重置密码的手机号

        String result = MyGson.toJson(mChangePasswordRequestDTO);
        Map<String, String> mParams = new HashMap<String, String>();
        // The whole DTO travels as one JSON string under the single key "requestData".
        mParams.put("requestData", result);
        // The action path becomes params[0] of the task and is combined with POST_URL inside
        // handleNetworkProcess.
        NetCotnent mNetCotnent = new NetCotnent(mHandler, mType, mParams);
        mNetCotnent
                .execute("pmsMerchantInfoAction/changePassword.action");


    }




    //完成密码重置
    public void complete(){
        // Called through the completeBtn click wired in RePassWordActivity_ViewBinding.
        mNewpasswordStr = mNewpassword.getText().toString();
        mRepasswordStr = mrepassword.getText().toString();

        // The checks run in order: new password empty, format, confirmation empty, mismatch,
        // isContainAll, then length under 6. The first one that fails shows a toast and stops. The
        // last two checks use makeToast instead of showLongText.
        if ("".equals(mNewpasswordStr)) {
            AppToast.showLongText(
                    mContext,
                    getString(R.string.password_one));
            return;
        }
        if (!FormatTools.checkPassword(mNewpasswordStr)) {
            AppToast.showLongText(mContext,
                    getString(R.string.password_check));
            return;
        }
        if ("".equals(mRepasswordStr)) {
            AppToast.showLongText(
                    mContext,
                    getString(R.string.password_two));
            return;
        }
        if (!mNewpasswordStr.equals(mRepasswordStr)) {
            AppToast.showLongText(
                    mContext,
                    getString(R.string.password_equals));
            return;
        }

        if (!PwdCheckUtil.isContainAll(mNewpasswordStr)) {
            AppToast.makeToast(mContext,
                    getString(R.string.password_check));
            return;
        }

        if (mNewpasswordStr.length() < 6) {
            AppToast.makeToast(mContext,
                    getString(R.string.password_check));
            return;
        }

        // Hashing happens only after every check, because the checks need the plain text; from
        // here on only the hash is kept.
        mNewpasswordStr = MyMd5.getMD5Code(mNewpasswordStr);

        requestFinish(UPDATE_CODE);  //type ：1

    }

    /**
     * Declared as a non-static inner class, so it can use mContext, TAG and startActivity of the
     * enclosing activity.
     */
    public class NetCotnent extends NetAsyncTask {

        /**
         * The default of 1 is always replaced by the constructor argument.
         */
        private int mType = 1;
        private String result;
        private Map<String, String> mParams;

        public NetCotnent(Handler mHandler, int mType, Map<String, String> mParams) {
            super(mHandler);
            this.mParams = mParams;
            this.mType = mType;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // The raw response is kept in a field for handleResult. The returned "0" or "1" only
            // records whether any response arrived.
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty response, or a type other than 1, ends the method without any
            // message to the user.
            if (null != result && !"".equals(result)) {
                if (mType == 1) {
                    AppLog.i(TAG, "找回密码返回：" + result);
                    MerchantRegisterResponseDTO response = MyGson.fromJson(mContext,
                            result, MerchantRegisterResponseDTO.class);
                    // If the JSON cannot be parsed into a response, nothing is shown.
                    if (response != null) {
                        if (response.getRetCode() == 0) { //更改密码完成
                            AppToast.showLongText(
                                    mContext,
                                    getString(R.string.complete));
                            //进入登录界面
                            Intent intent = new Intent(RePassWordActivity.this,
                                    LoginActivity.class);
                            // The login screen is opened, but this activity is not finished here,
                            // so it stays on the back stack.
                            startActivity(intent);
                        } else {
                            AppToast.showLongText(mContext, response.getRetMessage());
                        }
                    }
                }
            }
        }

    }

}
