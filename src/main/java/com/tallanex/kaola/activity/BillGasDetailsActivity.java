/*
 * Shows the details of one bill that includes a card-company and card field, fetched from the
 * server by order id. onCreate reads orderId from the Intent. onResume sends a myBillDetails
 * request through the inner NetCotnent task until one succeeds. The task's handleResult fills the
 * views and its setImage picks the status icon, while mHandler shows or hides the progress dialog
 * and toasts for the task.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyBillDetailsRequestDTO;
import com.tallanex.kaola.jsondto.MyBillDetailsResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class BillGasDetailsActivity extends BaseActivity {

    private static final String TAG = "BillGasDetailsActivity";
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.bank_name)
    TextView mbank_name;
    @BindView(R.id.img_state)
    ImageView mimg_state;
    @BindView(R.id.trade_money)
    TextView mtrade_money;
    @BindView(R.id.merchan_name)
    TextView mmerchan_name;
    @BindView(R.id.order_state)
    TextView morder_state;
    @BindView(R.id.gas_card)
    TextView mgas_card;
    @BindView(R.id.trade_type)
    TextView mtrade_type;
    @BindView(R.id.trade_time)
    TextView mtrade_time;
    @BindView(R.id.trade_num)
    TextView mtrade_num;
    @BindView(R.id.card_no)
    TextView mcard_no;
    private String orderId;

    private static final int REQUEST_CODE = 1;
    private Context mContext = this;
    /**
     * Cleared only after a details response with retCode 0; until then each onResume requests
     * again.
     */
    private boolean isFrist = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_gascard);
        ButterKnife.bind(this);
        this.mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.bill_detials));
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFrist) {
            request(REQUEST_CODE);
        }
    }

    private void request(int what) {
        // Sends only the order id, with no trade code, wrapped as one JSON string under
        // "requestData".
        MyBillDetailsRequestDTO detailsRequestDTO = new MyBillDetailsRequestDTO();
        detailsRequestDTO.setOrderId(orderId);
        //转json串
        String request = MyGson.toJson(detailsRequestDTO);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", request);
        NetCotnent netCotnent = new NetCotnent(mHandler, what, params);
        netCotnent.execute("myBillAction/myBillDetails.action");
    }

    /**
     * Handles the progress-dialog show and dismiss ids and the toast id, whose text comes from
     * msg.arg1; other ids are ignored.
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
     * Created per request. handleNetworkProcess stores the raw body in result, and handleResult
     * parses it according to mType.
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
            // A null or empty body leaves the screen unchanged without a message.
            if (result == null || "".equals(result)) {
                return;
            }
            switch (mType) {
                case REQUEST_CODE:
                    MyBillDetailsResponseDTO detailsResponseDTO = MyGson.fromJson(mContext, result, MyBillDetailsResponseDTO.class);
                    if (detailsResponseDTO != null) {
                        int retCode = detailsResponseDTO.getRetCode();
                        if (retCode == 0) {
                            isFrist = false;
                            // The payment type is shown in the bank_name view.
                            mbank_name.setText(detailsResponseDTO.getPaymentType());
                            mtrade_money.setText(detailsResponseDTO.getPayAmount() + "元");
                            mmerchan_name.setText(detailsResponseDTO.getPrepaidComeOnCardCompany());
                            mgas_card.setText(detailsResponseDTO.getComeOnKaka());
                            mtrade_type.setText(detailsResponseDTO.getTradeType());
                            mtrade_num.setText(detailsResponseDTO.getOrderId());
                            mtrade_time.setText(detailsResponseDTO.getTradeTime());
                            morder_state.setText(detailsResponseDTO.getTradeStatus());
                            // The card number is written only when present, so a null value leaves
                            // the layout's text in place.
                            if (detailsResponseDTO.getCardNo() != null) {
                                mcard_no.setText(detailsResponseDTO.getCardNo());
                            }
                            String statusCode = detailsResponseDTO.getStatusCode();
                            // Default icon, kept when the response has no status code.
                            mimg_state.setImageResource(R.drawable.abnormal);
                            if (statusCode != null) {
                                setImage(statusCode);
                            }
                        } else {
                            AppToast.showLongText(mContext, detailsResponseDTO.getRetMessage());
                        }
                    }
                    break;
            }

        }

        /**
         * "1" shows clock1, "2" shows complete_small, and any other code, for example "0", shows
         * wrong. As an inner method it works on the outer activity's mimg_state.
         */
        private void setImage(String statusCode) {
            if (statusCode.equals("1")) {
                mimg_state.setImageResource(R.drawable.clock1);
            } else if (statusCode.equals("2")) {
                mimg_state.setImageResource(R.drawable.complete_small);
            } else {
                mimg_state.setImageResource(R.drawable.wrong);
            }
        }
    }
}
