/*
 * Hosts the main screen as four intent-backed tabs switched by a bottom radio group, and shows
 * popups on top when it starts. onCreate binds views, reads lists and strings from the launching
 * intent, forwards them into the tab intents and maps radio ids to tab indexes. It then registers
 * a broadcast receiver, shows the notice and ad dialogs, and starts a background POST whose
 * response fills targetUrl, which the ad dialog's click handler reads later. The first onResume on
 * API 26 and up asks the user to allow installs from this source when that is not yet allowed.
 * onPause and onDestroy dismiss the ad dialog, and onDestroy also unregisters the receiver.
 */
package com.tallanex.kaola.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.TabHost;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PmsAppBusinessConfig;
import com.tallanex.kaola.jsondto.PmsAppNotice;
import com.tallanex.kaola.jsondto.UrlResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.AdPopUpDialog;
import com.tallanex.kaola.widget.CommentTipDialog;
import com.tallanex.kaola.widget.CommomDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class HomeActivity extends ActivityGroup {

    /**
     * Lists read from the launch intent extras in onCreate; each stays null when its extra is
     * absent, and they are only passed on to the home tab intent.
     */
    private List<PmsAppBusinessConfig> list;
    private List<PmsAppBusinessConfig> businessTopList;
    private List<PmsAppBusinessConfig> businessMiddleList;
    private List<PmsAppNotice> homePageImg;
    /**
     * Cleared on the first onResume, so the install-permission prompt runs at most once for each
     * instance of this activity.
     */
    private boolean mFirstEnter = true;

    private long mExitTime = 0;
    TabHost mTabHost;
    RadioGroup mRadioGroup;

    /**
     * Action string checked both by the receiver's IntentFilter and again inside
     * ActionClickReceiver.onReceive.
     */
    public static final String CLICK_RECEIVED_ACTION = "click_action";
    private ActionClickReceiver mActionClickReceiver;
    //软键盘 管理类
    private InputMethodManager mInputManager;

    //允许安装来自此来源的权限
    private boolean haveInstallPermission;
    /**
     * Lets the anonymous listeners, NetCotnent and the handler use the activity as a Context; it
     * is set when the activity is constructed and never reassigned.
     */
    private Activity mContext = this;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        InitApplication.getInstance().addActivity(this);
        // Must follow setContentView: the binding looks up R.id.tabhost and R.id.radiogroup in the
        // window's decor view and fails if either is missing, and mTabHost is used on the next
        // lines.
        ButterKnife.bind(this);
        BuildConfig.HOME_CONTEXT = this;
        // Setup with the LocalActivityManager that ActivityGroup provides is what lets a tab take
        // an Intent as content; without it, addTab with an intent fails.
        mTabHost.setup(getLocalActivityManager());
        mTabHost.getTabWidget().setStripEnabled(false);

        // Read before addTabIntent because that method forwards these fields; a missing extra
        // yields null, which is forwarded as null.
        list = (List<PmsAppBusinessConfig>) getIntent().getSerializableExtra("list");
        businessTopList = (List<PmsAppBusinessConfig>) getIntent().getSerializableExtra("businessTopList");
        businessMiddleList = (List<PmsAppBusinessConfig>) getIntent().getSerializableExtra("businessMiddleList");
        homePageImg= (List<PmsAppNotice>) getIntent().getSerializableExtra("pageNotice");
        addTabIntent();
        mTabHost.setCurrentTab(0);
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Maps each radio id to the tab index fixed by the addTab order in addTabIntent: home 0,
        // user info 1, card list 2, setting 3. Any other id leaves the current tab unchanged.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_home:
                        mTabHost.setCurrentTab(0);
                        break;
                    case R.id.radio_userinfo:
                        mTabHost.setCurrentTab(1);
                        break;
                    case R.id.radio_card_list:
                        mTabHost.setCurrentTab(2);
                        break;
                    case R.id.radio_setting:
                        mTabHost.setCurrentTab(3);
                        break;

                    default:
                        break;
                }

            }
        });

        // mInputManager is assigned above, so the receiver can use it as soon as it is registered.
        registerMessageReceiver(); // used for receive msg
        // showDialog runs before request, so the ad popup can be on screen while targetUrl is
        // still null, and a tap on it before the response arrives opens nothing.
        showDialog();
        request();
    }

    private void request() {
        // Posts to the advertisement action with no parameters; the response is used only to set
        // targetUrl, in NetCotnent.handleResult.
        new HomeActivity.NetCotnent(mHandler, 0, null).execute(new String[]{"/pmsAppNoticeAction/advertisementPage.action"});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard keeps the prompt from reappearing when the activity resumes again, for example
        // on returning from the settings screen.
        if (mFirstEnter) {
            mFirstEnter = false;
            //android 8.0允许安装未知应用(来自此来源的应用)
            if (Build.VERSION.SDK_INT >= 26) {
                //判断是否有安装权限
                haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (!haveInstallPermission){//没有的话跳转到设置打开
                    // Confirming opens this app's unknown-sources settings page and dismisses the
                    // dialog; when confirm is false, this listener does not dismiss it.
                    CommomDialog alertDialog=new CommomDialog(mContext,R.style.dialog_new,"需要打开允许来自此来源，请去设置中开启此权限", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                //8.0手机安装权限
                                if (Build.VERSION.SDK_INT >= 26) {
                                    startInstallPermissionSettingActivity();
                                }
                                dialog.dismiss();
                            }
                        }
                    }).setTitle("安装权限");
                    alertDialog.show();
                }
            }
        }
    }
    /**
     * Every result, including the one from the install-settings screen, goes straight to the
     * superclass; the permission is not checked again, because mFirstEnter is already false by
     * then.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + getPackageName());
        // The package: URI makes the settings screen show the install-source setting for this app.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }
    /**
     * Shows up to two popups from the launch extras: a notice dialog when the notice extra holds a
     * PmsAppNotice, and an ad image dialog when adpicurl is non-empty. Both can be on screen at
     * once.
     */
    private void showDialog() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            PmsAppNotice pmsAppNotice= (PmsAppNotice) bundle.getSerializable("notice");
            if (pmsAppNotice!=null){
                final CommentTipDialog dialog = new CommentTipDialog(mContext, R.style.mydialog);
                dialog.show();
                dialog.setCancelable(false);
                // compareTo ignores scale, so a close value of 0 or 0.00 both give the button that
                // only dismisses; any other value, such as 1, makes the only button finish this
                // activity. setCancelable(false) means the back key cannot close the dialog, so
                // the button is the only way out.
                if (pmsAppNotice.getClose().compareTo(new BigDecimal("0"))==0){
                    dialog.setTipInfo("公告",pmsAppNotice.getContent(),"确定");
                    dialog.setClicklistener(new CommentTipDialog.ClickListenerInterface() {
                        @Override
                        public void doClickListener() {
                            dialog.dismiss();
                        }
                    });
                }else {
                    dialog.setTipInfo("公告",pmsAppNotice.getContent(),"退出");
                    dialog.setClicklistener(new CommentTipDialog.ClickListenerInterface() {
                        @Override
                        public void doClickListener() {
                            HomeActivity.this.finish();
                        }
                    });
                }
            }
        }

        String imgUrls=getIntent().getExtras().getString("adpicurl");
        // TextUtils.isEmpty treats null and "" alike, so the ad dialog is built only when a URL
        // string is present.
        if (!TextUtils.isEmpty(imgUrls)) {
            adDialog = new AdPopUpDialog(mContext, R.style.mydialog, false);
            adDialog.setUrl(imgUrls);
            adDialog.setAdOnClickListener(new AdPopUpDialog.AdOnClickListener() {
                @Override
                public void enterClick() {
                    // targetUrl is set only by NetCotnent.handleResult; until then, or if the
                    // response has no URL, a tap does nothing.
                    if (targetUrl!=null) {
                        Intent intent = new Intent(mContext, AssistActivity.class);
                        // display 7 is passed to AssistActivity together with targetUrl.
                        intent.putExtra("display", 7);
                        intent.putExtra("targetUrl", targetUrl);
                        startActivity(intent);
                    }
                }

                @Override
                public void quickClick() {

                }
            });
            adDialog.show();
        }
    }

    /**
     * Set only when showDialog shows an ad; onPause and onDestroy check it for null before
     * dismissing.
     */
    AdPopUpDialog adDialog;

    @Override
    protected void onPause() {
        super.onPause();
        // Starting AssistActivity from the ad pauses this activity, so this call also closes the
        // ad after a tap.
        if (adDialog != null) {
            adDialog.dismiss();
        }

    }

    /**
     * Called once from onCreate and undone in onDestroy; SYSTEM_HIGH_PRIORITY affects only the
     * order in which receivers get an ordered broadcast.
     */
    public void registerMessageReceiver() {
        mActionClickReceiver = new ActionClickReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(CLICK_RECEIVED_ACTION);
        registerReceiver(mActionClickReceiver, filter);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActionClickReceiver != null) {
            unregisterReceiver(mActionClickReceiver);
        }
        if (adDialog != null) {
            adDialog.dismiss();
        }

    }

    /**
     * The indicator text is just the tab index as a string; the radio group, not the tab widget,
     * switches the tabs.
     */
    private TabHost.TabSpec buildTabSpec(String tag, String msg, Intent intent) {
        return mTabHost.newTabSpec(tag).setIndicator(msg).setContent(intent);
    }

    /**
     * 开始显示Tab节点内容
     */
    private void addTabIntent() {
        // 首页
        Intent home = new Intent(HomeActivity.this, HomePayActivity.class);
        // Forwards the four lists and four strings from this activity's intent to the home tab;
        // null values pass through unchanged.
        home.putExtra("list",(Serializable) list);
        home.putExtra("businessTopList",(Serializable) businessTopList);
        home.putExtra("businessMiddleList",(Serializable) businessMiddleList);
        home.putExtra("pageNotice",(Serializable) homePageImg);
        home.putExtra("duration",getIntent().getStringExtra("duration"));
        home.putExtra("countDown",getIntent().getStringExtra("countDown"));
        home.putExtra("vipStatus",getIntent().getStringExtra("vipStatus"));
        home.putExtra("vipNumber",getIntent().getStringExtra("vipNumber"));
        // 个人资料
        Intent userInfo = new Intent(HomeActivity.this,
                PersonalInfoActivity.class);
        // 绑卡
        Intent cardList = new Intent(HomeActivity.this, BindingCardActivity.class);
        // 设置
        Intent setting = new Intent(HomeActivity.this,
                SettingActivity.class);
        // The launch intent must carry extras, because getExtras() is dereferenced directly here.
        setting.putExtra("merc_id", getIntent().getExtras().getString("merc_id"));
        setting.putExtra("agent_number", getIntent().getExtras().getString("agent_number"));

        // The add order fixes the tab indexes that the radio listener and setCurrentTab(0) rely
        // on.
        mTabHost.addTab(buildTabSpec("tab1", "0", home));
        mTabHost.addTab(buildTabSpec("tab2", "1", userInfo));
        mTabHost.addTab(buildTabSpec("tab3", "2", cardList));
        mTabHost.addTab(buildTabSpec("tab4", "3", setting));
    }

    /**
     * 广播监听 点击
     */
    public class ActionClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each matching broadcast toggles the soft keyboard, passing no show flag and
            // HIDE_NOT_ALWAYS as the hide flag.
            if (CLICK_RECEIVED_ACTION.equals(intent.getAction())) {
                int uid = intent.getIntExtra("uid", 0);
                mInputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Destination for the ad click; null until the advertisement request returns a non-empty
     * targetUrl.
     */
    private String targetUrl;

    /**
     * Runs one POST, keeps the raw body in result and parses it in handleResult. The constructor's
     * params become the form values, which request() passes as null.
     */
    public class NetCotnent extends NetAsyncTask {
        private String result;
        private int mType = 1;
        private Map<String, String> mParams;

        public NetCotnent(Handler handler, int type,
                          Map<String, String> params) {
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
            // params[0] is the action path given to execute by request(), sent together with
            // POST_URL and mParams.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);

            // Returns "0" for any non-null body, even an empty one, and "1" when the request gave
            // null; the body itself is read later from result.
            if (result != null) {

                return "0";
            } else {
                return "1";
            }
        }


        @Override
        protected void handleResult() {

            // Empty bodies are skipped, and a parsed response without a non-empty targetUrl leaves
            // the previous targetUrl in place.
            if (result != null && !"".equals(result)) {
                UrlResponseDTO urlResponseDTO = MyGson.fromJson(mContext, result, UrlResponseDTO.class);
                if (urlResponseDTO!=null&&urlResponseDTO.getTargetUrl()!=null&&!urlResponseDTO.getTargetUrl().equals("")){
                    targetUrl=urlResponseDTO.getTargetUrl();
                }
            }
        }
    }

    /**
     * Handed to each NetCotnent; it maps three message ids to showing or dismissing the HProgress
     * display and to a long toast built from msg.arg1, and ignores any other id.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
