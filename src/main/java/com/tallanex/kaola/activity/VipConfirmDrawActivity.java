/*
 * Confirms a withdrawal of a fixed 2000 amount after the user enters a password. The bound confirm
 * button calls confirm, which stores an MD5 hash of the password. When the field is not empty,
 * confirm builds a VipDrawDTO request and runs a NetCotnent task. The task posts to
 * applyDeposit.action and keeps the body in its result field. On retCode 0, handleResult opens
 * PaySuccessActivity with the order number; otherwise it toasts the server message.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.VipDrawDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.MyMd5;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class VipConfirmDrawActivity extends BaseActivity {
    /**
     * Request type for the withdrawal call. Both request and handleResult act only on this code.
     */
    private static final int DRAWCODE = 1;
    private Activity mContext = this;
    /**
     * Holds the hashed password between confirm and request; the empty string is only its starting
     * value.
     */
    private String passwordStr = "";

    TopBarView mTopBar;
    TextView tvpaymoney;
    EditText etUserPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_draw);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("确认提现");
        // Matches the fixed "2000" sent as balance and the "2000.00" passed on to the success
        // screen.
        tvpaymoney.setText("2000.00");
    }
    private void request(int code) {
        if (code == DRAWCODE) {
            VipDrawDTO vipDrawDTO = new VipDrawDTO();
            // A build-time merchant id wins; otherwise the id stored under "login_mercid" is used.
            if (!TextUtils.isEmpty(BuildConfig.MERC_ID)){
                vipDrawDTO.setMercId(BuildConfig.MERC_ID);
            }else {
                vipDrawDTO.setMercId(BuildConfig.getSharedPreferences("login_mercid"));
            }
            vipDrawDTO.setBalance("2000");
            vipDrawDTO.setPassWord(passwordStr);
            String jsonString = MyGson.toJson(vipDrawDTO);
            Map<String, String> params = new HashMap<>();
            // The whole DTO travels as one JSON string in the requestData form field.
            params.put("requestData", jsonString);
            new NetCotnent(mHandler, code, params).execute("pmsVipTransInfoAction/applyDeposit.action");
        }
    }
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
                case R.id.ui_show_text: {
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                }
            }
        }
    };
    public void confirm(){
        passwordStr = etUserPassword.getText().toString();
        // passwordStr is hashed before the empty check, which reads the field again in raw form.
        passwordStr = MyMd5.getMD5Code(passwordStr);
        // An empty field shows password_one and sends nothing.
        if (etUserPassword.getText().toString().equals("")){
            AppToast.showLongText(this,getString(R.string.password_one));
        }else {
            request(DRAWCODE);
        }
    }
    public class NetCotnent extends NetAsyncTask {
        /**
         * Overwritten by the constructor. handleResult parses the reply only when this equals
         * DRAWCODE.
         */
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mType = type;
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Saves the body for handleResult. It returns "0" when a body came back and "1" when
            // it is null.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // A missing or empty body ends here without any message.
            if (result != null && !"".equals(result)) {
                if (mType == DRAWCODE) {
                    VipDrawDTO tansInfo = MyGson.fromJson(mContext, result, VipDrawDTO.class);
                    if (tansInfo != null) {
                        if (tansInfo.getRetCode() == 0) {
                            Intent intent = new Intent(VipConfirmDrawActivity.this,PaySuccessActivity.class);
                            intent.putExtra("payAmount","2000.00");
                            // The server-issued order number is forwarded under "orderNumber".
                            intent.putExtra("orderNumber",tansInfo.getOrderNumber());
                            startActivity(intent);
                        } else {
                            AppToast.showLongText(mContext, tansInfo.getRetMessage());
                        }
                    }
                }
            }

        }
    }
}
