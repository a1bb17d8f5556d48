/*
 * Shows the details of one bill fetched from the server and, when the bill reports a failed
 * withdrawal, lets the user resend the withdrawal. onCreate reads orderId, tradeCode and ordername
 * from the launching Intent. onResume posts a myBillDetails request through the inner NetCotnent
 * task until one succeeds, and that task's handleResult fills the views and decides whether the
 * replay button shows. Pressing the button calls getToreplay, which posts a second request tagged
 * DRAWING_CODE. When that succeeds, handleResult opens PaySuccessActivity and closes this screen.
 * mHandler serves both tasks for the progress dialog and toasts.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyBillDetailsRequestDTO;
import com.tallanex.kaola.jsondto.MyBillDetailsResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.WithdrawalsAccountToPayRequestDTO;
import com.tallanex.kaola.jsondto.WithdrawalsAccountToPayResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class BillDrawingActivity extends BaseActivity {

    private static final String TAG = "BillDrawingActivity";
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.replaybtn)
    Button replaybtn;
    @BindView(R.id.business_name)
    TextView mbusiness_name;
    @BindView(R.id.trade_money)
    TextView mtrade_money;
    @BindView(R.id.img_state)
    ImageView mimg_state;
    @BindView(R.id.trade_type)
    TextView mtrade_type;
    @BindView(R.id.trade_time)
    TextView mtrade_time;
    @BindView(R.id.trade_num)
    TextView mtrade_num;
    @BindView(R.id.name)
    TextView mname;
    @BindView(R.id.bank_num)
    TextView mbank_num;
    @BindView(R.id.order_state)
    TextView morder_state;
    @BindView(R.id.bank_name)
    TextView mbank_name;
    @BindView(R.id.pay_type)
    TextView mpay_type;
    /**
     * Built only in the DRAWING_CODE branch of handleResult, then merged into the Intent that
     * starts PaySuccessActivity.
     */
    private Bundle bundle;
    private String orderId;

    /**
     * Passed as the type of each NetCotnent so handleResult knows which response DTO to parse: 1
     * for bill details, 4 for the resent withdrawal.
     */
    private static final int REQUEST_CODE = 1;
    private static final int DRAWING_CODE = 4;
    /**
     * Holds this activity from construction on; the handler and the JSON parsing both use it as
     * their Context.
     */
    private Context mContext = this;
    /**
     * Cleared only when a details response comes back with retCode 0. Until then every onResume
     * fetches again, so a failed load retries when the user returns to this screen.
     */
    private boolean isFrist = true;
    private String url;
    @BindView(R.id.tv_withdraw_account)
    TextView mTv_withdraw_account;
    @BindView(R.id.tv_withdraw_money)
    TextView mTv_withdraw_money;
    /**
     * Filled by getToreplay for the withdrawal request; request() builds its own local map
     * instead.
     */
    private HashMap<String, String> params;
    /**
     * Boxed Float parsed from the displayed amount, then written into the bundle as a string.
     */
    private Object moneyStr;
    private String level_type;
    private String tradeCode;
    private String payName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_drawing);
        ButterKnife.bind(this);
        this.mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.bill_detials));
        orderId = getIntent().getStringExtra("orderId");
        tradeCode = getIntent().getStringExtra("tradeCode");
        payName = getIntent().getStringExtra("ordername");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFrist) {
            request(REQUEST_CODE);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so the trade code is sent only when it has text.
     * The whole DTO travels as one JSON string under the "requestData" key.
     */
    private void request(int what) {
        MyBillDetailsRequestDTO detailsRequestDTO = new MyBillDetailsRequestDTO();
        detailsRequestDTO.setOrderId(orderId);
        if (!TextUtils.isEmpty(tradeCode)) {
            detailsRequestDTO.setTradeCode(tradeCode);
        }
        //转json串
        String request = MyGson.toJson(detailsRequestDTO);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", request);
        NetCotnent netCotnent = new NetCotnent(mHandler, what, params);
        netCotnent.execute("myBillAction/myBillDetails.action");
    }

    /**
     * Reacts to three message ids (show progress, dismiss progress, show a toast) and ignores all
     * others. For the toast, msg.arg1 is handed to AppToast as the text to show.
     */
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

    /**
     * One instance per request. mType picks the branch in handleResult, and result carries the raw
     * response body from handleNetworkProcess to handleResult.
     */
    public class NetCotnent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            String urlAction = params[0];
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, urlAction, mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            if (result == null || "".equals(result)) {
                return;
            }
            switch (mType) {
                case REQUEST_CODE:
                    MyBillDetailsResponseDTO detailsResponseDTO = MyGson.fromJson(mContext, result, MyBillDetailsResponseDTO.class);
                    if (detailsResponseDTO != null) {
                        int retCode = detailsResponseDTO.getRetCode();
                        // Only retCode 0 counts as success; any other code shows the server's
                        // retMessage instead.
                        if (retCode == 0) {
                            isFrist = false;
                            mbusiness_name.setText(detailsResponseDTO.getBankName());
                            mtrade_money.setText(detailsResponseDTO.getPayAmount() + "元");
                            mtrade_type.setText(detailsResponseDTO.getTradeType());
                            mname.setText(detailsResponseDTO.getMercName());
                            mtrade_num.setText(detailsResponseDTO.getOrderId());
                            mbank_name.setText(detailsResponseDTO.getBankCardName());
                            mbank_num.setText(detailsResponseDTO.getShortBankCardNumber());
                            mtrade_time.setText(detailsResponseDTO.getTradeTime());
                            mpay_type.setText(detailsResponseDTO.getPaymentType());
                            morder_state.setText(detailsResponseDTO.getTradeStatus());
                            String statusCode = detailsResponseDTO.getStatusCode();
                            // The abnormal icon is set first as a default and stays when
                            // statusCode is null.
                            mimg_state.setImageResource(R.drawable.abnormal);
                            // For trade codes 11, 12 and 21 the withdraw-account label is blanked
                            // and the money label switches to the R.string.amount text.
                            if ("11".equals(tradeCode) || "12".equals(tradeCode) || "21".equals(tradeCode)) {
                                mTv_withdraw_account.setText("");
                                mTv_withdraw_money.setText(getResources().getString(R.string.amount));
                            }
                            // The replay button's visibility is only decided when statusCode is
                            // present; otherwise it keeps its layout setting.
                            if (statusCode != null) {
                                setImage(statusCode);
                                String withdrawalStatus = detailsResponseDTO.getWithdrawalStatus();
                                //0:代表失败，显示重新提款按钮
                                if ("0".equals(withdrawalStatus)) {
                                    replaybtn.setVisibility(View.VISIBLE);
                                    // Set anew on every successful details load, replacing any
                                    // earlier listener.
                                    replaybtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getToreplay();
                                        }
                                    });
                                } else {
                                    replaybtn.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            AppToast.showLongText(mContext, detailsResponseDTO.getRetMessage());
                        }
                    }
                    break;
                case DRAWING_CODE:
                    AppLog.i(TAG, "账户支付请求返回：" + result);
                    WithdrawalsAccountToPayResponseDTO responseDTO = MyGson.fromJson(mContext, result, WithdrawalsAccountToPayResponseDTO.class);
                    if (null != responseDTO) {
                        int retCode = responseDTO.getRetCode();
                        if (retCode == 0) {
                            //请求成功跳转到成功交易页面
                            Intent intent = new Intent(BillDrawingActivity.this, PaySuccessActivity.class);
                            bundle = new Bundle();
                            bundle.putString("business_name", "提款");
                            bundle.putString("business_code", "draw_money");
                            // Relies on mtrade_money already being filled by the details response,
                            // since the button appears only after one. Example: "-100.50元" strips
                            // to "100.50", parses to 100.5f and is stored as "100.5".
                            moneyStr = Float.parseFloat(mtrade_money.getText().toString().replace("-", "").replace("元", "").trim());
                            bundle.putString("money", moneyStr + "");
                            // Unlike "money", this keeps the displayed text as-is, sign and 元
                            // included.
                            bundle.putString("transferMoney", mtrade_money.getText().toString());
                            bundle.putString("level_type", level_type);
                            bundle.putString("card_num", mbank_num.getText().toString());
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("payAmount", responseDTO.getAmount());
                            intent.putExtra("orderNumber", responseDTO.getOrderNumber());
                            intent.putExtra("tradingHours", responseDTO.getTradingHours());
                            intent.putExtra("merchatName", responseDTO.getShortName());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Closing this screen means Back from the success page does not come
                            // back to the details.
                            finish();
                        } else {
                            AppToast.showLongText(mContext, responseDTO.getRetMessage());
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Maps the status code to an icon in one of two ways, depending on the trade code. For trade
     * codes 11, 12 and 21: "1" shows complete_small, "0" shows clock1, anything else shows wrong.
     * For other trade codes, including a null one: "1" shows clock1, "2" shows complete_small. So
     * status "1" gives complete_small with trade code "11" but clock1 with "31".
     */
    private void setImage(String statusCode) {
        if ("11".equals(tradeCode) || "12".equals(tradeCode) || "21".equals(tradeCode)) {
            if (statusCode.equals("1")) {
                mimg_state.setImageResource(R.drawable.complete_small);
            } else if (statusCode.equals("0")) {
                mimg_state.setImageResource(R.drawable.clock1);
            } else {
                mimg_state.setImageResource(R.drawable.wrong);
            }
        } else {
            if (statusCode.equals("1")) {
                mimg_state.setImageResource(R.drawable.clock1);
            } else if (statusCode.equals("2")) {
                mimg_state.setImageResource(R.drawable.complete_small);
            } else {
                mimg_state.setImageResource(R.drawable.wrong);
            }
        }
    }

    /**
     * Returns true when statusCode falls outside the recognised set. For trade codes 11 and 12
     * that set is "0", "1" and "2"; for all others it is only "1" and "2".
     */
    private boolean getstatuscode(String statusCode) {
        if ("11".equals(tradeCode) || "12".equals(tradeCode)) {
            return (!statusCode.equals("1") && !statusCode.equals("2") && !statusCode.equals("0"));
        } else {
            return (!statusCode.equals("1") && !statusCode.equals("2"));
        }
    }

    /**
     * Sends the withdrawal again for this order. The amount is the displayed amount with "-" and 元
     * removed, and the code, time, card and password fields go as empty strings. The answer comes
     * back through the DRAWING_CODE branch of handleResult, and each press starts its own task.
     */
    public void getToreplay() {
        url = "withdrawalsAction/withdrawalsAccountToMiaoshua.action";
        WithdrawalsAccountToPayRequestDTO withdrawalsAccountToPayRequest = new WithdrawalsAccountToPayRequestDTO();
        //到账金额(元)
        String toAmount = mtrade_money.getText().toString().replace("-", "").replace("元", "").trim();
        withdrawalsAccountToPayRequest.setAmount(toAmount);
        //短信验证码
        withdrawalsAccountToPayRequest.setMessageAuthenticationCode("");
        //到账时间
        withdrawalsAccountToPayRequest.setToAccountTime("");
        //到账银行卡号
        withdrawalsAccountToPayRequest.setBankCardNumber("");
        //快捷支付密码
        withdrawalsAccountToPayRequest.setPayPassword("");
        //订单id
        withdrawalsAccountToPayRequest.setOrderNumber(orderId);
        //请求JSON串
        String request = MyGson.toJson(withdrawalsAccountToPayRequest);
        AppLog.i("验证请求：", request);
        params = new HashMap<String, String>();
        params.put("requestData", request);
        // 执行网络请求
        NetCotnent loginAsync = new NetCotnent(mHandler, DRAWING_CODE, params);
        loginAsync.execute(url);
    }
}
