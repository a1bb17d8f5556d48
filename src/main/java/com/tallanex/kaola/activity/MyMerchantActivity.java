/*
 * Shows the agent's merchant summary. On the first onResume it posts the agent_name and
 * login_agentnum preferences as JSON to pmsMerchantInfoAction/serchMerchantMessage.action. On a
 * zero return code it fills in the active count, the total merchant count and this month's amount.
 * mHandler shows and hides the progress dialog and shows messages as toasts for the NetContent
 * task. The generated binding wires the back button and the two detail rows to finishThis,
 * merchantDetail and tradeDetail.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.MyMerInfoDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的商户页面
 */
public class MyMerchantActivity extends BaseActivity {

    TextView tv_active_num;
    TextView tv_sum_num;
    TextView tv_money_num;

    private Activity mContext = this;

    /**
     * Cleared after the first onResume whatever the request's outcome, so coming back to the
     * screen does not reload it.
     */
    private boolean isFirst = true;

    /**
     * Request type passed to NetContent; handleResult acts only on this value.
     */
    public static final int MERCHANT = 1;

    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {

                case R.id.ui_show_dialog:
                    // 加载数据
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }

                    break;
                case R.id.ui_dismiss_dialog:
                    // 抑制对话框

                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    // 显示提示消息
                    if (mContext != null) {
                        // arg1 is passed straight to AppToast as the message.
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_merchant);
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
    }

    public void finishThis() {
        finish();
    }

    /**
     * Package-private so the binding class in the same package can call it from a click listener.
     */
    void merchantDetail() {

        startActivity(new Intent(MyMerchantActivity.this, CustomerDetailActivity.class));
    }

    void tradeDetail() {
        startActivity(new Intent(MyMerchantActivity.this, NewTradeDetailActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isFirst) {
            requestInFo(MERCHANT);
        }

        isFirst = false;
    }


    private void requestInFo(int type) {
        Map<String, String> mParams = new HashMap<String, String>();
        Map<String, String> tmpParams = new HashMap<String, String>();
        // agentNumber comes from the agent_name preference and mobile from login_agentnum.
        String agent_name = BuildConfig.getSharedPreferences("agent_name");
        String agent_tel = BuildConfig.getSharedPreferences("login_agentnum");
        tmpParams.put("agentNumber", agent_name);
        tmpParams.put("mobile", agent_tel);
        String resultlist = MyGson.toJson(tmpParams);
        mParams.put("requestData", resultlist);
        new NetContent(mHandler, type, mParams).execute("pmsMerchantInfoAction/serchMerchantMessage.action");
    }

    private class NetContent extends NetAsyncTask {

        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler mHandler, int mType, Map<String, String> mParams) {
            super(mHandler);
            this.mType = mType;
            this.mParams = mParams;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }


        @Override
        protected String handleNetworkProcess(String... urls) throws Exception {
            String url = urls[0];
            // Uses the NEW_URL base and keeps the body in result; the returned "0" or "1" only
            // signals whether a body arrived.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, url, mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty body, or a body that parses to null, leaves the views unchanged.
            if (result != null && !"".equals(result)) {
                switch (mType) {

                    case MERCHANT:
                        MyMerInfoDTO myMerInfoDTO = MyGson.fromJson(mContext, result, MyMerInfoDTO.class);
                        if (myMerInfoDTO != null) {
                            if (myMerInfoDTO.getRetCode() == 0) {
                                // Counts are joined as returned, e.g. an active count of 5 shows
                                // "5户".
                                tv_active_num.setText(myMerInfoDTO.getActiveCount() + "户");
                                tv_sum_num.setText("累计商户数" + myMerInfoDTO.getMrechantCount() + "户");

                                String amtSum = myMerInfoDTO.getAmtSum();
                                // A missing or empty amount shows 0.00; otherwise
                                // FormatTools.formatDecimal formats it.
                                String moneySum = "0.00";
                                if (amtSum != null && !amtSum.equals("")) {
                                    moneySum = FormatTools.formatDecimal(amtSum);
                                }
                                tv_money_num.setText("本月交易额 " + moneySum + "元");
                            } else {

                                // A nonzero return code only shows the server's message and leaves
                                // the views unchanged.
                                AppToast.showLongText(mContext, myMerInfoDTO.getRetMessage());
                            }
                        }
                        break;
                    default:
                        break;

                }
            }
        }

    }

}
