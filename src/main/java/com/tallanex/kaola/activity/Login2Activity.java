/*
 * Signs a merchant in: it fills the form from saved preferences, may send the login automatically,
 * and on success stores the server's profile and opens HomeActivity2. Both the button path
 * (onLoginClicked) and auto-login end in requestLogin, which serializes a MerchantLoginRequestDTO2
 * to JSON and posts it through a NetContent task. NetContent keeps the raw reply in its result
 * field, and handleResult parses it into merchantLoginResponseDTO. saveLoginPreference and
 * toHomeActivity then read that object, so they must run only after a parse. Progress and text
 * messages from the task come back through mHandler.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MerchantLoginRequestDTO2;
import com.tallanex.kaola.jsondto.MerchantLoginResponseDTO2;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.permission.PermissionCallbacks;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.ConfigManager;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.HttpEncode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Login Activity
 */
public class Login2Activity extends BaseActivity implements PermissionCallbacks {
    private static final String TAG = "LoginFragment";

    /**
     * The only request type requestLogin handles; NetContent's mType uses the same value 1 for
     * merchant login.
     */
    private static final int LOGIN_CODE = 1;

    EditText mAgentNumEdit;

    EditText mPasswordEdit;

    CheckBox mAutoLogin;

    /**
     * Last parsed login reply; null until handleResult runs, and read afterwards by
     * saveLoginPreference and toHomeActivity.
     */
    private MerchantLoginResponseDTO2 merchantLoginResponseDTO;

    /**
     * 登录成功跳转到主页面时需要传递过去的参数
     */
    private String notice;

    /**
     * Taken from the reply's getUrl and handed to HomeActivity2 under the imgUrl extra.
     */
    private String url;
    /**
     * 上下文
     */
    private Context mContext = this;

    /**
     * Current credentials sent by requestLogin; onCreate fills them from preferences,
     * onLoginClicked from the form.
     */
    private String mAgentNumStr = "";
    private String mPasswordStr = "";
    /**
     * Never reassigned in this class, so every request sends it as the empty string for crpIdNo.
     */
    private String mIdentifyStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        InitApplication.getInstance().addActivity(this);
        // Must follow setContentView, since the binding looks up views in the decor view; the view
        // fields used below stay null until this runs.
        ButterKnife.bind(this);
        try {
            mAgentNumStr = BuildConfig.getSharedPreferences("login_agentnum");
            mAgentNumEdit.setText(mAgentNumStr);
            // With auto-login on, the stored password is decoded with HttpEncode and put in the
            // form, then sent at once unless RESATRT_AGINE is set.
            boolean isAutoLogin = BuildConfig.isBooleanPreferences("is_auto_login", false);
            if (isAutoLogin) {
                mPasswordStr = BuildConfig.getSharedPreferences("login_pwd");
                HttpEncode httpEncode = new HttpEncode();
                mPasswordStr = httpEncode.parseDecode(mPasswordStr);
                mPasswordEdit.setText(mPasswordStr);
                mAutoLogin.setChecked(isAutoLogin);
                // The flag is cleared as it is read, so only one auto-login is skipped.
                if (BuildConfig.RESATRT_AGINE) {
                    BuildConfig.RESATRT_AGINE = false;
                } else {
                    requestLogin(LOGIN_CODE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every layout pass and is never removed; it only logs.
        mAgentNumEdit
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                Rect r = new Rect();

                                Login2Activity.this
                                        .getWindow()
                                        .getDecorView()
                                        .getWindowVisibleDisplayFrame(r);

                                int screenHeight =
                                        Login2Activity
                                                .this.getWindow()
                                                .getDecorView()
                                                .getRootView()
                                                .getHeight();

                                // Root height minus the bottom of the visible frame: with a
                                // 1920-pixel root and a frame ending at 1200, 720 is logged as the
                                // keyboard size.
                                int heightDifference = screenHeight - r.bottom;

                                Log.d("Keyboard Size", "Size: " + heightDifference);
                            }
                        });
    }

    /**
     * Called only after a reply with retCode 0, so merchantLoginResponseDTO is set by then.
     */
    private void saveLoginPreference() {
        // Holds the typed number for now; it is overwritten below with the server's agent number.
        BuildConfig.AGENT_NUNBER = mAgentNumStr;
        BuildConfig.setSharedPreferences("login_agentnum", mAgentNumStr.trim());

        if (mAutoLogin.isChecked()) {
            try {
                HttpEncode httpEncode = new HttpEncode();
                // Encodes the text in the password field, which on auto-login holds the decoded
                // stored password.
                String pwd = httpEncode.createEncode(mPasswordEdit.getText().toString());
                BuildConfig.setSharedPreferences("login_pwd", pwd);
            } catch (Exception e) {
                AppToast.showLongText(mContext, "保存失败");
            }
            BuildConfig.setBooleanPreferences("is_auto_login", true);
        } else {
            BuildConfig.setBooleanPreferences("is_auto_login", false);
        }
        // authstatus is false only for the exact status "0"; any other status stores true.
        if (merchantLoginResponseDTO.getStatus().equals("0")){
            BuildConfig.setBooleanPreferences("authstatus",false);
        }else{
            BuildConfig.setBooleanPreferences("authstatus",true);
        }
        BuildConfig.BACK_MASSAGE = merchantLoginResponseDTO.getBackReason();
        // USER_NAME and SHORT_NAME both receive the short name.
        BuildConfig.USER_NAME = merchantLoginResponseDTO.getShortName();
        BuildConfig.SHORT_NAME = merchantLoginResponseDTO.getShortName();
        BuildConfig.AUTHENTICATION_STATE = merchantLoginResponseDTO.getMercSts();
        BuildConfig.CREATE_NAME = merchantLoginResponseDTO.getCreationName();
        BuildConfig.AGENT_NUNBER = merchantLoginResponseDTO.getAgentNumber();
        BuildConfig.MERC_ID = merchantLoginResponseDTO.getMercId();
        BuildConfig.RCR_ID = merchantLoginResponseDTO.getCrpId();
        BuildConfig.BANK_NAME = merchantLoginResponseDTO.getBankNo();
        BuildConfig.AGENT_TYPE = merchantLoginResponseDTO.getAgentType();
        BuildConfig.AGENT_TELEPHONE = merchantLoginResponseDTO.getTelePhone();
    }

    /**
     * Bound to the login button by Login2Activity_ViewBinding.
     */
    public void onLoginClicked(View view) {
        mAgentNumStr = mAgentNumEdit.getText().toString();
        mPasswordStr = mPasswordEdit.getText().toString();

        // Only an exactly empty string is rejected; a number made of spaces passes here and is
        // trimmed to empty in requestLogin.
        if ("".equals(mAgentNumStr)) {
            AppToast.showLongText(mContext, getString(R.string.username_prompt));
        } else if ("".equals(mPasswordStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_prompt));
        } else {
            requestLogin(LOGIN_CODE);
        }
    }

    /**
     * Any index other than LOGIN_CODE does nothing.
     */
    private void requestLogin(int index) {
        switch (index) {
            case LOGIN_CODE:

                MerchantLoginRequestDTO2 merchantLoginRequestDTO =
                        new MerchantLoginRequestDTO2();
                merchantLoginRequestDTO.setCreationName(mAgentNumStr.trim());
                merchantLoginRequestDTO.setPassword(mPasswordStr);
                merchantLoginRequestDTO.setCrpIdNo(mIdentifyStr);
                merchantLoginRequestDTO.setPhoneModel(Build.MODEL);
                merchantLoginRequestDTO.setSysVersionNumber(Build.VERSION.RELEASE);
                merchantLoginRequestDTO.setAppName(
                        getResources().getString(R.string.app_name) + "---20171105");
                merchantLoginRequestDTO.setAfterVersion0611("true");
                ConfigManager cManager = new ConfigManager(mContext);
                merchantLoginRequestDTO.setAppVersion(ConfigManager.getVersionName());
                merchantLoginRequestDTO.setAppBuild(cManager.getVersionCode() + "");
                merchantLoginRequestDTO.setProvince("");
                merchantLoginRequestDTO.setCityCode("");
                // The whole DTO travels as JSON in one form field named requestData, posted to the
                // merchantLogin action path.
                String requestData = MyGson.toJson(merchantLoginRequestDTO);
                Map<String, String> map = new HashMap<String, String>();
                map.put("requestData", requestData);

                new NetContent(mHandler, index, map)
                        .execute("pmsMerchantInfoAction/merchantLogin.action");
                break;

            default:
                break;
        }
    }


    /**
     * Declared as an inner class, so handleResult can write the activity's fields directly; each
     * instance runs one POST and handles its reply.
     */
    public class NetContent extends NetAsyncTask {

        /**
         * Raw reply body stored by handleNetworkProcess and read later by handleResult.
         */
        private String result;

        private int mType = 1; // 1.商户登陆

        private Map<String, String> mParams;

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
        protected String handleNetworkProcess(String... param) throws Exception {
            // The action path passed to execute arrives as param[0] and is sent together with
            // NEW_URL.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, param[0], mParams);
            // Returns "0" for any non-null reply, even an empty one, and "1" when result is null.
            if (null != result) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply leaves the screen unchanged, and no message is shown here.
            if (null != result && !"".equals(result)) {
                switch (mType) {
                    // 1.商户登陆
                    case 1:
                        merchantLoginResponseDTO =
                                MyGson.fromJson(mContext, result,
                                        MerchantLoginResponseDTO2.class);
                        // If parsing yields null, nothing else happens.
                        if (null != merchantLoginResponseDTO) {
                            // These InitApplication and BuildConfig values are copied from every
                            // non-null parsed reply before retCode is checked, so a failed login
                            // also overwrites them.
                            InitApplication.userNumber = merchantLoginResponseDTO.getAgentNumber();
                            InitApplication.cardUrl = merchantLoginResponseDTO.getNoteOnTheCard();
                            InitApplication.isCollege = merchantLoginResponseDTO.getCollege();
                            InitApplication.isCard = merchantLoginResponseDTO.getCard();
                            InitApplication.titleString = merchantLoginResponseDTO.getCommercialCollegeTitle();
                            InitApplication.contentString = merchantLoginResponseDTO.getCommercialCollege();
                            InitApplication.judgeMachineType = merchantLoginResponseDTO.getAgentPosModel();
                            BuildConfig.homeMiddleList = merchantLoginResponseDTO.getHomeAn();
                            notice = merchantLoginResponseDTO.getCpmNotice();
                            url = merchantLoginResponseDTO.getUrl();
                            // retCode 0 means success: the preferences are saved and the home
                            // screen opens. Any other code shows the server's retMessage.
                            if (merchantLoginResponseDTO.getRetCode() == 0) {
                                BuildConfig.setSharedPreferences("agent_name",
                                        merchantLoginResponseDTO.getAgentNumber());
                                saveLoginPreference();
                                toHomeActivity();
                            } else {
                                AppToast.showLongText(mContext, merchantLoginResponseDTO.getRetMessage());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void onRegisterClicked(View view) {
        toRegisterActivity();
    }

    /**
     * Calling finish after startActivity removes the login screen from the back stack, so Back
     * from the home screen does not return here.
     */
    private void toHomeActivity() {
        Intent intent = new Intent(mContext, HomeActivity2.class);

        intent.putExtra("imgUrl", url);
        intent.putExtra("targetUrl", merchantLoginResponseDTO.getNoticeUrl());
        intent.putExtra("notice", notice);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Unlike toHomeActivity, this keeps the login screen, so Back from registration returns to it;
     * the bundle passed is empty.
     */
    private void toRegisterActivity() {
        Intent intent = new Intent(mContext, Register2Activity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to AppToast.exitSys, and the superclass onKeyDown is skipped for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppToast.exitSys((Activity) mContext);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Given to each NetContent; turns its three ui_ message codes into showing or hiding the
     * progress dialog, or a toast built from arg1.
     */
    private Handler mHandler =
            new Handler() {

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

    /**
     * Permission results are ignored in both callbacks.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
