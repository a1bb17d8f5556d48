/*
 * Shows the bank card and available balance for a withdrawal and leads to the confirm screen.
 * onCreate binds views and turns the top bar's right text into a link to DetailedActivity. Each
 * onResume runs a NetCotnent task against deposit.action, so the figures refresh whenever the
 * screen returns to the front, including after the confirm screen closes. handleResult fills the
 * bank and balance views from the VipDrawDTO reply, and the bound confirm_draw button starts
 * VipConfirmDrawActivity.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class VipDrawingActivity extends BaseActivity{
    /**
     * Request type for the balance query. Both requestInfo and handleResult act only on this code.
     */
    private static final int DRAWCODE = 1;
    private static final int CONFIRM_DRAW = 2;
    private Activity mContext = this;

    TopBarView mTopBar;
    TextView tvbank;
    TextView tvDrawmMoney;
    TextView tvDrawAmount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_draw);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("提现");
        mTopBar.mTvRight.setText("明细");
        // Relies on ButterKnife.bind above having set mTopBar.
        mTopBar.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,DetailedActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, starting a new task each time.
        requestInfo(DRAWCODE);
    }
    private void requestInfo(int code) {
        if (code == DRAWCODE) {
            VipDrawDTO tansInfoDTO = new VipDrawDTO();
            // A build-time merchant id wins; otherwise the id saved under "login_mercid" is sent.
            if (!TextUtils.isEmpty(BuildConfig.MERC_ID)){
                tansInfoDTO.setMercId(BuildConfig.MERC_ID);
            }else {
                tansInfoDTO.setMercId(BuildConfig.getSharedPreferences("login_mercid"));
            }
            // Only the merchant id is set before serialization; the reply supplies the bank card
            // and balance.
            String jsonString = MyGson.toJson(tansInfoDTO);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsonString);
            new NetCotnent(mHandler, code, params).execute("pmsVipTransInfoAction/deposit.action");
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
    public void confirm_draw(){
        Intent intent = new Intent(mContext,VipConfirmDrawActivity.class);
        // Passes a fixed "2000.00" under "paymoney".
        intent.putExtra("paymoney","2000.00");
        startActivity(intent);
    }
    public class NetCotnent extends NetAsyncTask {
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
            // Keeps the body for handleResult. It returns "0" when a body arrived and "1" when it
            // is null.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                if (mType == DRAWCODE) {
                    VipDrawDTO tansInfo = MyGson.fromJson(mContext, result, VipDrawDTO.class);
                    if (tansInfo != null) {
                        if (tansInfo.getRetCode() == 0) {
                           tvbank.setText(tansInfo.getBankCard());
                           // The balance goes through FormatTools.getFormatAmt, and 元 is appended
                           // to the result.
                           tvDrawAmount.setText(FormatTools.getFormatAmt(tansInfo.getBalance())+"元");
                        } else {
                            // A nonzero retCode shows the server's message and leaves the earlier
                            // values in the views.
                            AppToast.showLongText(mContext, tansInfo.getRetMessage());
                        }
                    }
                }
            }

        }
    }
}
