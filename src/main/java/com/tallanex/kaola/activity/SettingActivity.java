/*
 * Settings screen that links its rows to other screens, shows the service hotline, and handles
 * logout and exit on a double back press. onCreate hides some rows for two fixed account names and
 * attaches listeners to the cancel-account, agreement and permission rows. The feedback, about,
 * help, contact, instruction and QR methods each open another screen, most passing a display extra
 * that picks a page. onResume keeps requesting the hotline through NetCotnent until one reply
 * succeeds, then writes the number into aboutOurs. Logout goes through a bottom popup whose quit
 * button sends the clear-session request and jumps to the login screen.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.GetAgentInfoResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.SelectPopupWindow;
import com.tallanex.kaola.widget.TopBarView;

import java.util.Map;

/**
 * 此类描述的是：系统设置页面
 */

public class SettingActivity extends BaseActivity {

    TopBarView mTopBar;
    LinearLayout mPhone;
    LinearLayout mFeedback;
    LinearLayout assist_layout;
    LinearLayout user_instruct_layout;

    View assistant_view;
    Button mExitBtn;
    TextView aboutOurs;

    private Activity mContext = this;
    /**
     * Set to false by logout, so text messages arriving after the exit request is sent do not show
     * toasts on a screen that is closing.
     */
    private boolean isShowToast = true;
    /**
     * Stays true until a hotline reply succeeds, so after a failure onResume repeats the lookup on
     * every resume.
     */
    private boolean isFirstInto = true;
    private String landline;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long preTime;

    private LinearLayout get_xieyi;
    private LinearLayout user_zhuxiao;
    private LinearLayout user_quanxian;

    View xieyi_view;

    /**
     * Request types for NetCotnent; handleResult parses only PHONE_CODE replies, so the exit reply
     * is never read.
     */
    private static final int EXIT_CODE = 1;
    private static final int PHONE_CODE = 2;
    /**
     * 弹框
     */
    private SelectPopupWindow mQuitWindow;

    private Handler mHandler = new Handler() {

        @Override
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
                    // Only text messages are gated by isShowToast; showing and dismissing the
                    // progress dialog still happen after logout.
                    if (isShowToast && mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setLeftVisible(false);
        mTopBar.setTitle(getResources().getString(R.string.main_setting));

        user_zhuxiao = (LinearLayout) findViewById(R.id.user_zhuxiao);
        get_xieyi = (LinearLayout) findViewById(R.id.get_xieyi);
        user_quanxian = (LinearLayout) findViewById(R.id.user_quanxian);

        //对指定手机号账号做权限限制
        if (BuildConfig.CREATE_NAME.equals("13800000001") || BuildConfig.CREATE_NAME
                .equals("13800000002")) {
            user_instruct_layout.setVisibility(View.GONE);
            get_xieyi.setVisibility(View.GONE);
            xieyi_view.setVisibility(View.GONE);
            assistant_view.setVisibility(View.GONE);
        } else {
            user_instruct_layout.setVisibility(View.VISIBLE);
            get_xieyi.setVisibility(View.VISIBLE);
            xieyi_view.setVisibility(View.VISIBLE);
        }

        //注销账号
        user_zhuxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(SettingActivity.this, UnRegisterActivity.class));
            }
        });

        //用户协议
        get_xieyi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(SettingActivity.this, GetAgreementActivity.class));
            }
        });

        //权限管理
        user_quanxian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(SettingActivity.this, QXManagerActivity.class));
            }
        });
    }

    /**
     * 显示退出弹框
     */
    public void exit(View view) {
        // The popup is created on the first exit and reused after that.
        if (mQuitWindow == null) {
            // 实例化SelectPopupWindow
            mQuitWindow = new SelectPopupWindow(mContext, itemsOnClick);
        }
        mQuitWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Any button dismisses the popup first; only quitBtn goes on to logout.
            if (mQuitWindow != null) {
                mQuitWindow.dismiss();
            }

            switch (v.getId()) {
                case R.id.quitBtn:
                    //退出
                    logout();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 意见反馈
     */
    public void feedback() {
        startActivity(new Intent(this, FeedBackActivity.class));
    }

    /**
     * 关于我们
     */
    public void about() {
        Intent intent = new Intent(this, AboutOursActivity.class);
        intent.putExtra("display", 0);
        startActivity(intent);
    }

    /**
     * 帮助
     */
    public void assist_layout() {
        Intent intent = new Intent(this, AboutOursActivity.class);
        intent.putExtra("display", 4);
        startActivity(intent);
    }

    /**
     * 联系我们
     */
    public void phone() {

        Intent intent = new Intent(this, AboutOursActivity.class);
        intent.putExtra("display", 3);
        startActivity(intent);
    }

    /**
     * 使用说明
     */
    public void instruct() {
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 1);
        startActivity(intent);
    }

    /**
     * 生成二维码
     */
    public void createQrCode() {
        Intent intent = new Intent(this, AboutOursActivity.class);
        intent.putExtra("display", 2);
        // Forwards merc_id and agent_number from this screen's launch intent; each is null when
        // the launcher did not set it.
        intent.putExtra("merc_id", getIntent().getStringExtra("merc_id"));
        intent.putExtra("agent_number", getIntent().getStringExtra("agent_number"));
        startActivity(intent);
    }

    public void updateVersion() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstInto) {
            // The label first shows the default counselor text and is replaced with the landline
            // once the request succeeds.
            aboutOurs.setText(getResources().getString(R.string.server_counselor));
            requestPhone(PHONE_CODE);
        }
    }

    /**
     * 退出
     */
    public void logout() {

        isShowToast = false;

        // The clear-session request is not awaited: the login screen starts and this one finishes
        // right away, while the request still runs.
        requestExit(EXIT_CODE);

        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * 请求退出帐号
     */
    private void requestExit(int type) {
        new NetCotnent(mHandler, type, null).execute("sessionDealAction/clearSession.action");
    }

    /**
     * 获取服务热线
     */
    private void requestPhone(int type) {
        new NetCotnent(mHandler, type, null).execute("commonAction/getAgentInfo.action");
    }

    public class NetCotnent extends NetAsyncTask {
        private String result;
        private int mType = EXIT_CODE;
        private Map<String, String> mParams;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... strkey) throws Exception {
            // The raw reply is kept for handleResult; the return value is "0" for a non-null reply
            // and "1" for a null one.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, strkey[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }

        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                // 处理返回的结果
                if (mType == PHONE_CODE) {

                    GetAgentInfoResponseDTO getAgentInfoResponseDTO = MyGson.fromJson(mContext, result, GetAgentInfoResponseDTO.class);
                    if (getAgentInfoResponseDTO != null) {
                        // Here retCode is compared as a number, with 0 meaning success. On success
                        // the lookup stops repeating and the landline is appended to the label;
                        // otherwise the server's message is shown as a toast.
                        if (getAgentInfoResponseDTO.getRetCode() == 0) {
                            isFirstInto = false;
                            landline = getAgentInfoResponseDTO.getCorporationLandline();
                            aboutOurs.setText("联系我们  " + landline);
                        } else {
                            AppToast.showLongText(mContext, getAgentInfoResponseDTO.getRetMessage());
                        }
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // Two back presses within 3000 ms exit. For example, presses at 10,000 and 11,500 ms
            // are 1,500 apart, so the second one skips the hint, broadcasts the "finish" action
            // and is passed on to super.onKeyDown. A press 3,000 ms or more after the last hint
            // shows the hint again and is consumed.
            if (currentTime - preTime >= 3000) {
                Toast.makeText(SettingActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();

                preTime = currentTime;
                return true;
            }
            sendBroadcast(new Intent().setAction("finish"));
        }
        return super.onKeyDown(keyCode, event);
    }

}
