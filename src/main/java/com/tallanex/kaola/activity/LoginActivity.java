/*
 * Signs a merchant in and routes to the home screen. onCreate blocks screenshots, wires the custom
 * password keyboard and pre-fills the last phone number, plus the decoded stored password when
 * auto-login was saved. onLoginClicked checks both fields, and requestLogin posts a
 * MerchantLoginRequestDTO carrying the password's MD5 and device and app details. NetContent
 * parses the reply. On retCode 0 it fills static fields of BuildConfig and InitApplication, saves
 * preferences and opens HomeActivity with the reply's data; retCode 38 opens ChangePsdActivity
 * instead.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MerchantLoginRequestDTO;
import com.tallanex.kaola.jsondto.MerchantLoginResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PmsAppBusinessConfig;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.ConfigManager;
import com.tallanex.kaola.utils.DensityUtil;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.HttpEncode;
import com.tallanex.kaola.utils.MyMd5;
import com.tallanex.kaola.utils.ScreenUtil;
import com.tallanex.kaola.widget.EditView;
import com.tallanex.kaola.widget.SKeyboardView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商户登录
 */
public class LoginActivity extends BaseActivity {

    private static final int LOGIN_CODE = 1;

    @BindView(R.id.usernameEdit)
    EditText mUsernameEdit;
    @BindView(R.id.passwordEdit)
    EditView mPasswordEdit;
    @BindView(R.id.cb_auto_login)
    CheckBox mAutoLogin;
    @BindView(R.id.registerBtn)
    Button registerBtn;
    @BindView(R.id.ll_keyboard)
    LinearLayout ll_keyboard;
    @BindView(R.id.keyboard_view1)
    SKeyboardView keyboardView;
    @BindView(R.id.ll_guan)
    LinearLayout llGuan;
    @BindView(R.id.sv_content)
    ScrollView sv_content;
    @BindView(R.id.bannerImage)
    ImageView bannerImage;
    @BindView(R.id.loginBtn)
    Button loginButton;

    private Context mContext = this;
    private String mUsernameStr = "";
    private String mPasswordStr = "";
    /**
     * Pixels the form was scrolled to lift the password field above the keyboard. onHide scrolls
     * back by the same amount plus margin and resets this to 0, so a second hide does not scroll
     * again.
     */
    private int height = 0;
    /**
     * Taken from a successful login reply only so that toHomeActivity can forward it.
     */
    private List<PmsAppBusinessConfig> businessTopList;
    private List<PmsAppBusinessConfig> businessMiddleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_login);
        InitApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        mPasswordEdit.setEditView(ll_keyboard, keyboardView, false);
        initEvent();
        // 读取上次登录的手机号和记住的密码
        mUsernameEdit.setText(getSharedPreferences("ouda.preferences", MODE_PRIVATE).getString("login_phone", ""));
        if (BuildConfig.isBooleanPreferences("is_auto_login", false)) {
            // If decoding fails, the error is only logged; the password field stays empty and the
            // auto-login box unchecked.
            try {
                HttpEncode httpEncode = new HttpEncode();
                mPasswordEdit.setText(httpEncode.parseDecode(BuildConfig.getSharedPreferences("login_pwd")));
                mAutoLogin.setChecked(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initEvent() {
        mPasswordEdit.setOnKeyboardListener(new EditView.OnKeyboardListener() {
            @Override
            public void onShow() {
                // Posted so the measurement runs on a later turn of the UI queue rather than
                // inside the show callback.
                llGuan.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        mPasswordEdit.getLocationOnScreen(location);
                        // Overlap between the field's bottom and the keyboard's top. Example:
                        // screen 1920, keyboard 600 (top at 1320), field top 1250 and height 120
                        // (bottom 1370), so height is 50 and the form scrolls by 50 plus 16dp;
                        // zero or negative means no scroll.
                        height = location[1] + mPasswordEdit.getHeight() - (ScreenUtil.getScreenHeight(LoginActivity.this) - keyboardView.getHeight());
                        if (height > 0) {
                            llGuan.scrollBy(0, height + DensityUtil.dp2px(LoginActivity.this, 16));
                        }
                    }
                });
            }

            @Override
            public void onHide(boolean turnHide) {
                if (height > 0) {
                    llGuan.scrollBy(0, -(height + DensityUtil.dp2px(LoginActivity.this, 16)));
                    height = 0;
                }
            }

            @Override
            public void onPress(int primaryCode) {

            }
        });
        View.OnTouchListener hideKeyboard = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mPasswordEdit.isShow()) {
                    mPasswordEdit.hide(true);
                }
                // Returns false so the touch still reaches the username field or the scroll view
                // as usual.
                return false;
            }
        };
        mUsernameEdit.setOnTouchListener(hideKeyboard);
        sv_content.setOnTouchListener(hideKeyboard);
    }

    @OnClick(R.id.loginBtn)
    public void onLoginClicked(View view) {
        mUsernameStr = mUsernameEdit.getText().toString().trim();
        // The password is taken as typed, without trimming, so spaces count towards it.
        mPasswordStr = mPasswordEdit.getText().toString();
        if ("".equals(mUsernameStr)) {
            AppToast.showLongText(mContext, getString(R.string.username_prompt));
        } else if ("".equals(mPasswordStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_prompt));
        } else {
            if (mPasswordEdit.isShow()) {
                mPasswordEdit.hide(true);
            }
            requestLogin();
        }
    }

    private void requestLogin() {
        MerchantLoginRequestDTO loginDTO = new MerchantLoginRequestDTO();
        loginDTO.setCreationName(mUsernameStr);
        // Only the MyMd5 digest of the password is put in the request.
        loginDTO.setPassword(MyMd5.getMD5Code(mPasswordStr));
        loginDTO.setPhoneModel(Build.MODEL);
        loginDTO.setSysVersionNumber(Build.VERSION.RELEASE);
        loginDTO.setAppName(getResources().getString(R.string.app_name) + "---20171105");
        loginDTO.setCityCode(InitApplication.getInstance().getCityCode());
        // An instance is needed for getVersionCode, while the version name is read statically.
        ConfigManager cfgManager = new ConfigManager(mContext);
        loginDTO.setAppVersion(ConfigManager.getVersionName());
        loginDTO.setAppBuild(cfgManager.getVersionCode() + "");
        loginDTO.setAgentNumber("100959");

        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", MyGson.toJson(loginDTO));
        // LOGIN_CODE tags the task so that handleResult parses only login replies.
        new NetContent(mHandler, LOGIN_CODE, params).execute("pmsMerchantInfoAction/merchantLoginPwd.action");
    }

    /**
     * 保存登录信息，其他页面从 preferences 读取
     */
    private void saveLoginPreference(MerchantLoginResponseDTO dto) {
        savePhone();
        BuildConfig.setSharedPreferences("login_mercid", dto.getMercId());
        BuildConfig.setSharedPreferences("agent_name", dto.getAgentNumber());
        BuildConfig.setSharedPreferences("register_date", dto.getCreationDate());
        // When auto-login is checked, the password is stored through HttpEncode.createEncode and
        // read back with parseDecode in onCreate. Otherwise the flag becomes false and onCreate
        // will not pre-fill it.
        if (mAutoLogin.isChecked()) {
            try {
                HttpEncode httpEncode = new HttpEncode();
                BuildConfig.setSharedPreferences("login_pwd", httpEncode.createEncode(mPasswordStr));
            } catch (Exception e) {
                AppToast.showLongText(mContext, "保存失败");
            }
            BuildConfig.setBooleanPreferences("is_auto_login", true);
        } else {
            BuildConfig.setBooleanPreferences("is_auto_login", false);
        }
    }

    private void savePhone() {
        // 两处都存：部分页面直接读 ouda.preferences
        getSharedPreferences("ouda.preferences", MODE_PRIVATE).edit().putString("login_phone", mUsernameStr).commit();
        BuildConfig.setSharedPreferences("login_phone", mUsernameStr);
    }

    /**
     * Forwards the notice, IDs, ad URL and the three lists from the reply. This page finishes
     * right after starting HomeActivity, so back from home does not return here.
     */
    private void toHomeActivity(MerchantLoginResponseDTO dto) {
        Intent intent = new Intent(mContext, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("notice", dto.getCpmNotice());
        bundle.putString("merc_id", dto.getMercId());//商戶ID
        bundle.putString("agent_number", dto.getAgentNumber());//代理
        bundle.putString("vipNumber", dto.getVipNumber());//商户信息
        bundle.putString("adpicurl", dto.getUrl());
        intent.putExtras(bundle);
        intent.putExtra("list", (Serializable) dto.getList());
        // Both business lists are assigned in handleResult before this method runs.
        intent.putExtra("businessTopList", (Serializable) businessTopList);
        intent.putExtra("businessMiddleList", (Serializable) businessMiddleList);
        intent.putExtra("pageNotice", (Serializable) dto.getHomePageNotice());
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.registerBtn)
    public void onRegisterClicked(View view) {
        startActivity(new Intent(mContext, RegisterActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.forgetPassword)
    public void onForgetPwd() {
        startActivity(new Intent(mContext, ForgetPasswordActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press only closes the custom keyboard and consumes the key.
            if (mPasswordEdit.isShow()) {
                mPasswordEdit.hide(true);
                return true;
            }
            // With the keyboard closed, the back key goes to AppToast.exitSys and the method
            // returns false without calling super.
            AppToast.exitSys((Activity) mContext);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (null != mContext) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (null != mContext) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private int mType = LOGIN_CODE;
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {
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
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return (result != null) ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // Null or empty bodies and tasks of any other type are ignored; a reply that fails to
            // parse does nothing.
            if (result != null && !"".equals(result) && mType == LOGIN_CODE) {
                MerchantLoginResponseDTO responseDTO = MyGson.fromJson(mContext, result,
                        MerchantLoginResponseDTO.class);
                if (responseDTO != null) {
                    int retCode = responseDTO.getRetCode();
                    if (retCode == 0) { // 登录成功
                        // The reply fills the lists and static state before saveLoginPreference
                        // and toHomeActivity run, because both read these values.
                        businessTopList = responseDTO.getListTop();
                        businessMiddleList = responseDTO.getListMiddle();
                        InitApplication.mercModel = responseDTO.getMercModel();
                        BuildConfig.BACK_MASSAGE = responseDTO.getBackReason();
                        BuildConfig.USER_NAME = responseDTO.getShortName();
                        BuildConfig.SHORT_NAME = responseDTO.getShortName();
                        BuildConfig.AUTHENTICATION_STATE = responseDTO.getMercSts();
                        BuildConfig.CREATE_NAME = responseDTO.getCreationName();
                        BuildConfig.AGENT_NUNBER = responseDTO.getAgentNumber();//代理商编号
                        BuildConfig.MERC_ID = responseDTO.getMercId();
                        BuildConfig.oldOrNewUser = responseDTO.getJudgeUser();
                        saveLoginPreference(responseDTO);
                        toHomeActivity(responseDTO);
                    } else if (retCode == 38) { // 密码不合法，须重置
                        // The phone number is saved so it is pre-filled on return. The login page
                        // is not finished, so it stays beneath ChangePsdActivity.
                        savePhone();
                        startActivity(new Intent(mContext, ChangePsdActivity.class));
                    } else {
                        AppToast.showLongText(mContext, responseDTO.getRetMessage());
                    }
                }
            }
        }
    }
}
