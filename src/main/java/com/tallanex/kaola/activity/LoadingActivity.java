/*
 * Acts as the splash screen. It queries the server for an upgrade on creation, then either shows
 * an update dialog or moves on to the login screen. versionRequest serialises a
 * PmsVersionUpgradeRequest with MyGson into a "requestData" form field and runs NetContent2. Its
 * handleResult calls update, and falls back to toLogin on every failure. A second task,
 * NetContent, posts a password login; on success it fills static fields in BuildConfig and
 * InitApplication and opens HomeActivity with the results. Back and Home key presses are consumed
 * so the user cannot leave while the check runs.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MerchantLoginRequestDTO;
import com.tallanex.kaola.jsondto.MerchantLoginResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PmsAppBusinessConfig;
import com.tallanex.kaola.jsondto.PmsVersionUpgradeRequest;
import com.tallanex.kaola.jsondto.PmsVersionUpgradeResponse;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.DownloadInstall;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.ConfigManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadingActivity extends BaseActivity {
    /**
     * Passed as mType so that NetContent.handleResult parses the body as a login response.
     */
    private static final int LOGIN_CODE = 1;
    private static final int PERMISSIONS_REQUEST_CODE = 0x400;
    private Activity mContext = this;
    private InitApplication initApp;
    private static final int SPLASH_LOAD_TIMEOUT = 5000;
    private ViewGroup mContainer;
    private boolean mPaused;
    private boolean mFirstEnter = true;
    /**
     * Filled by a successful login in NetContent.handleResult and read by toHomeActivity, which
     * puts them into the HomeActivity intent.
     */
    private List<PmsAppBusinessConfig> businessTopList;
    private List<PmsAppBusinessConfig> businessMiddleList;
    /**
     * Given to both network tasks. Any R.id.ui_show_text message, whatever its arguments, sends
     * the user to the login screen instead of showing text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    toLogin();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        initApp = InitApplication.getInstance();
        initApp.addActivity(this);
        mContainer = (ViewGroup) this.findViewById(R.id.container);
        // layoutInDisplayCutoutMode exists from API 28. Short-edges mode, together with the
        // fullscreen and stable layout flags, lets the splash draw into the cutout and behind the
        // status bar.
        if (Build.VERSION.SDK_INT >= 28) {
//全面屏手机适配
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            View decorView =  getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
        // The upgrade check starts on every creation, and all navigation away from this screen
        // follows from its result.
        versionRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mPaused = true;
    }

    /**
     * Builds a login request from the device model, OS release, app name and version, and the city
     * code held by InitApplication. It then posts the request with LOGIN_CODE, so the response
     * takes the login branch of NetContent.handleResult.
     */
    private void requestLogin(String userName, String password) {
        MerchantLoginRequestDTO loginDTO = new MerchantLoginRequestDTO();
        loginDTO.setCreationName(userName);
        loginDTO.setPassword(password);
        loginDTO.setPhoneModel(android.os.Build.MODEL);
        loginDTO.setSysVersionNumber(android.os.Build.VERSION.RELEASE);
        loginDTO.setAppName(mContext.getResources().getString(R.string.app_name) + "---20171105");
        loginDTO.setCityCode(InitApplication.getInstance().getCityCode());
        ConfigManager cfgManager = new ConfigManager(mContext);
        loginDTO.setAppVersion(cfgManager.getVersionName());
        // The integer version code becomes a String by concatenation with the empty string.
        loginDTO.setAppBuild(cfgManager.getVersionCode() + "");
        loginDTO.setAgentNumber("100959");

        String strRequestData = MyGson.toJson(loginDTO);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", strRequestData);

        // The action path arrives as params[0] in handleNetworkProcess, which posts it with the
        // form map to ActionOfUrl.JsonAction.POST_URL.
        new NetContent(mHandler, LOGIN_CODE, params).execute("pmsMerchantInfoAction/merchantLoginPwd.action");
    }

    private boolean isAutoLogin() {
        // Returns false when the "is_auto_login" preference has never been set.
        boolean isAutoLogin = BuildConfig.isBooleanPreferences("is_auto_login", false);
        return isAutoLogin;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /** 去登录Activity */
    private void toLogin() {
        Intent intent = new Intent(this.mContext, Login2Activity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        mContext.startActivity(intent);

        mContext.finish();
        // Replaces the default transition with a slide from the right; it is called right after
        // startActivity and finish.
        this.mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Same flow as toLogin, but the target is LoginActivity.
     */
    public void toLoginActivity() {
        Intent intent = new Intent(this.mContext, LoginActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        mContext.startActivity(intent);

        mContext.finish();
        this.mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Copies the login response into extras for HomeActivity and then finishes the splash. The
     * casts to Serializable throw ClassCastException at runtime if a list's concrete type does not
     * implement it; a null list passes.
     */
    private void toHomeActivity(MerchantLoginResponseDTO dto) {
        Intent intent = new Intent(this.mContext, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("notice", dto.getCpmNotice());
        bundle.putString("merc_id", dto.getMercId());//商戶ID
        bundle.putString("agent_number", dto.getAgentNumber());//代理
        bundle.putString("vipNumber", dto.getVipNumber());//商户信息
        bundle.putString("adpicurl", dto.getUrl());

        intent.putExtras(bundle);
        intent.putExtra("list",
                (Serializable) dto.getList());
        intent.putExtra("businessTopList",
                (Serializable) businessTopList);
        intent.putExtra("businessMiddleList",
                (Serializable) businessMiddleList);
        intent.putExtra("pageNotice",
                (Serializable) dto.getHomePageNotice());
        mContext.startActivity(intent);
        mContext.finish();
        this.mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 拦截用户点击事件，包括返回键和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so super never sees Back or Home here; other
        // keys fall through to the default behaviour.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 自动获取需更新版本信息 */
    public void versionRequest() {
        // Sends the installed version name with a fixed merchant type "1" and the same fixed
        // number used as the login agent number. Phone type comes from BuildConfig.CREATE_NAME,
        // which a successful login in NetContent overwrites with the creation name.
        ConfigManager mConfigMannger = new ConfigManager(mContext);
        String mVersionName = mConfigMannger.getVersionName();
        PmsVersionUpgradeRequest upgradeRequest = new PmsVersionUpgradeRequest();
        upgradeRequest.setMerchantType("1");// 商户类型
        upgradeRequest.setVersionType("100959");// 版本类型
        upgradeRequest.setPhoneType(BuildConfig.CREATE_NAME);
        upgradeRequest.setVersionNo(mVersionName);//当前的版本
        String strRequestData = MyGson.toJson(upgradeRequest);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", strRequestData);

        new NetContent2(mHandler,  params)
                .execute("PmsVersionUpgradeAction/queryviewKyMerchantinfo.action");
    }


    /**
     * Posts one form request and, for mType LOGIN_CODE, handles the merchant login response. The
     * raw body is kept in result between the background step and handleResult.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private int mType = LOGIN_CODE;
        private String result;

        public NetContent(Handler mHandler, int type, Map<String, String> params) {
            super(mHandler);
            this.mParams = params;
            this.mType = type;
            this.setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            this.result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // Returns "0" when a body came back and "1" otherwise; handleResult checks the stored
            // result itself rather than this code.
            return (this.result != null) ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty body, or an unparsable one that makes the DTO null, leaves the user
            // on the splash with no navigation. In the same cases NetContent2 falls back to
            // toLogin.
            if (this.result != null && !"".equals(this.result)) {
                if (mType == LOGIN_CODE) {
                    MerchantLoginResponseDTO responseDTO = MyGson.fromJson(mContext, this.result,
                            MerchantLoginResponseDTO.class);
                    if (responseDTO != null) {
                        int retCode = responseDTO.getRetCode();
                        // retCode 0 stores the merchant data and opens HomeActivity. 38 opens
                        // ChangePsdActivity without finishing this screen. Any other code shows
                        // retMessage and goes to the login screen.
                        if (retCode == 0) { // 登录成功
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
                            // Unlike the static fields above, register_date is written through
                            // BuildConfig.setSharedPreferences.
                            BuildConfig.setSharedPreferences("register_date", responseDTO.getCreationDate());
                            toHomeActivity(responseDTO);
                        } else if (retCode == 38) { // 密码不合法
                            Intent intent = new Intent(LoadingActivity.this, ChangePsdActivity.class);
                            startActivity(intent);
                        } else {
                            AppToast.showLongText(mContext, responseDTO.getRetMessage());
                            toLogin();
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the upgrade query and decides where the splash goes next. Its transport is the same as
     * NetContent's, but it has no type switch.
     */
    public class NetContent2 extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent2(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            this.result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return (this.result != null) ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // Every path except a shown update dialog ends in toLogin: empty or null body,
            // unparsable body, non-zero code, no newer version, or an exception in update. An
            // upgrade dialog is therefore the only thing that keeps the user here.
            if (this.result != null && !"".equals(this.result)) {
                PmsVersionUpgradeResponse upgradeResponse = MyGson.fromJson(mContext, this.result,
                        PmsVersionUpgradeResponse.class);
                if (upgradeResponse != null) {
                    int code = upgradeResponse.getRetCode();
                    if (code == 0) {
                        boolean isUpdate = false;
                        // A non-numeric versionId makes parseInt throw, and a null updateFlag
                        // makes equals throw inside update. Either is caught and treated as no
                        // update, which leads to the login screen.
                        try {
                            isUpdate = update(upgradeResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!isUpdate) {
                            if (BuildConfig.isNew) {
                                toLogin();
                            } else {
                                toLogin();
                            }
                        }
                    } else {
                        toLogin();
                    }
                } else {
                    toLogin();
                }
            } else {
                toLogin();
            }
        }

    }

    /**
     * 是否升级
     *
     * @param upgradeResponse
     * @return
     */
    private boolean update(PmsVersionUpgradeResponse upgradeResponse) {
        final String downUrl = upgradeResponse.getDownUrl();//下载地址
        String version = upgradeResponse.getVersionId();//新版本versionId

        int versionId = 0;
        // A null or empty versionId counts as 0, so no update is offered and BuildConfig.isNew is
        // set to false.
        if (version != null && !"".equals(version)) {
            versionId = Integer.parseInt(version);
        }
        // Sets BuildConfig.isNew from a fixed threshold: for example, "12" gives isNew true and
        // "9" gives false.
        if (versionId < 10) {
            BuildConfig.isNew = false;
        } else {
            BuildConfig.isNew = true;
        }

        final String updateFlag = upgradeResponse.getUpdateFlag();//0==非强制升级   1==强制升级
        String updateInfo = upgradeResponse.getUpdatInfo();//更新信息
        String newVersionName = upgradeResponse.getVersionNo();//新版本的号

        int versionCode = new ConfigManager(mContext).getVersionCode();
        String oldVersionName = ConfigManager.getVersionName();
        // 版本判断
        if (versionId > versionCode) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setIcon(R.drawable.ic_launcher);
            builder.setTitle("更新");
            // With cancelable false, Back and touches outside do not dismiss the dialog, so the
            // user has to pick a button.
            builder.setCancelable(false);

            builder.setMessage("版本" + oldVersionName + "升级为" + newVersionName + "\n"
                    + updateInfo);
            // 设置按钮并且设置相应事件
            builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    dialog.cancel();
                    DownloadInstall downloadInstall = new DownloadInstall(mContext);
                    downloadInstall.execute(downUrl);
                }
            });
            // 如果是非强制更新
            if (updateFlag.equals("0")) {
                builder.setNegativeButton("稍候再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        if (BuildConfig.isNew) {
                            toLogin();
                        } else {
                            toLogin();
                        }
                    }
                });
                // 如果是强制更新
            } else if (updateFlag.equals("1")) {
                builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();

                        AppToast.quitApp(mContext);

                    }
                });

            }
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return true;
        }

        return false;
    }
}
