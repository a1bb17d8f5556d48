/*
 * Shows one of four screens chosen by the integer extra "display": an invitation QR code, a
 * contact page with a service phone number fetched from the server, a help text, or the default
 * about page. In the contact case NetCotnent posts the agent info request, and its handleResult
 * stores the returned landline in the activity field that the phone click listener later reads.
 * mHandler is handed to the task; it shows or hides the HProgress dialog and toasts msg.arg1 for
 * the message ids it recognises.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.GetAgentInfoResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.ConfigManager;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.QrCodeUtils;
import com.tallanex.kaola.widget.TopBarView;

import java.util.Map;

/**
 * 关于我们。display：0 关于，2 二维码，3 联系我们，4 帮助
 */
public class AboutOursActivity extends BaseActivity {

    /**
     * Request type given to NetCotnent; handleResult parses a reply only when the task was built
     * with this value.
     */
    private static final int PHONE_CODE = 1;
    private TopBarView mTopBar;
    private TextView mtv_phone;
    private Activity mContext = this;
    /**
     * Set only by a getAgentInfo reply with retCode 0. Until then it stays null, so taps on the
     * phone text before the reply arrives, or after an error, do nothing.
     */
    private String landline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_ours);
        mTopBar = (TopBarView) findViewById(R.id.topbar);
        mtv_phone = (TextView) findViewById(R.id.tv_phone);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        ((TextView) findViewById(R.id.tv_app_name)).setText(getResources().getString(R.string.app_name));
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：V" + ConfigManager.getVersionName());

        // A missing extra reads as 0, and 0 or any value other than 2, 3 and 4 falls to the
        // default about page. For example display=3 sets the counselor title, shows the phone view
        // and starts the agent info request.
        switch (getIntent().getIntExtra("display", 0)) {
            case 2:
                mTopBar.setTitle("我的二维码");
                showQrCode();
                break;
            case 3:
                mTopBar.setTitle(getResources().getString(R.string.server_counselor));
                mtv_phone.setVisibility(View.VISIBLE);
                mtv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(landline)) {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call.
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + landline)));
                        }
                    }
                });
                // No parameters are sent; the action path is resolved against POST_URL inside
                // handleNetworkProcess.
                new NetCotnent(mHandler, PHONE_CODE, null).execute("commonAction/getAgentInfo.action");
                break;
            case 4:
                mTopBar.setTitle("帮助");
                findViewById(R.id.tv_help).setVisibility(View.VISIBLE);
                break;
            default:
                mTopBar.setTitle("关于我们");
                break;
        }
    }

    /**
     * 商户注册邀请链接的二维码
     */
    private void showQrCode() {
        // Missing or empty extras fall back to the BuildConfig agent number and merchant id. With
        // agent "A1" and merc "M9", the path passed to getURL is
        // dzgResign.html?agentNumber=A1&mercId=M9.
        String agent = getIntent().getStringExtra("agent_number");
        String merc = getIntent().getStringExtra("merc_id");
        if (TextUtils.isEmpty(agent)) {
            agent = BuildConfig.AGENT_NUNBER;
        }
        if (TextUtils.isEmpty(merc)) {
            merc = BuildConfig.MERC_ID;
        }
        String url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL,
                "dzgResign.html?agentNumber=" + agent + "&mercId=" + merc);
        try {
            // The QR container stays hidden if encoding returns null or throws WriterException;
            // the exception is only printed.
            Bitmap bitmap = QrCodeUtils.Create2DCode(url, mContext, R.drawable.qr_pay);
            if (bitmap != null) {
                ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(bitmap);
                findViewById(R.id.ll_qr_code).setVisibility(View.VISIBLE);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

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
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public class NetCotnent extends NetAsyncTask {
        private String result;
        private int mType = PHONE_CODE;
        private Map<String, String> mParams;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... strkey) throws Exception {
            // The raw reply is kept in result for handleResult; the returned "0" or "1" only says
            // whether any response came back.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, strkey[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A retCode of 0 fills in the number; any other code toasts the server message, and a
            // body that parses to null is dropped without a message.
            if (result != null && !"".equals(result) && mType == PHONE_CODE) {
                GetAgentInfoResponseDTO dto = MyGson.fromJson(mContext, result, GetAgentInfoResponseDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        landline = dto.getCorporationLandline();
                        mtv_phone.setText("客服电话：" + landline);
                    } else {
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {
        }
    }
}
