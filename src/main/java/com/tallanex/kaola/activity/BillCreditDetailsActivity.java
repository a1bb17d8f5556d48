/*
 * Shows the details of one bill, named by the orderId intent extra, by posting that id as JSON and
 * filling the text views and a status icon from the response. The request runs from onResume and
 * repeats on each resume until a response with return code 0 clears isFrist. A nonzero code is
 * shown as a toast. Progress and messages from the network task go through mHandler. View fields
 * are filled by the generated binding class.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * 详情
 */
public class BillCreditDetailsActivity extends BaseActivity {
    private Context mContext = this;

    private static final String TAG = "BillCreditDetailsActivity";
    TopBarView mTopBar;
    //银行名称
    TextView mbank_name;
    //交易金额
    TextView mtrade_money;
    //交易状态图片
    ImageView mimg_state;
    //交易类型
    TextView mtrade_type;
    //交易时间
    TextView mtrade_time;
    //交易单号
    TextView mtrade_num;
    //商户名称
    TextView mname;
    //订单状态
    TextView morder_state;
    //银行卡名称
    TextView mcard;
    //银行卡号
    TextView mcard_num;
    //支付方式
    TextView mpay_type;
    /**
     * Stays true until a successful load, so a failed or empty response is retried the next time
     * the screen resumes, and a loaded screen is not fetched again.
     */
    private boolean isFrist = true;
    /**
     * Read once in onCreate; a missing extra leaves it null, and that null is sent in the request.
     */
    private String orderId;
    /**
     * Tag for the single request made here; handleResult ignores responses carrying another tag.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Shows a toast from arg1, or shows and hides the progress dialog, when the network task sends
     * the matching message id.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_creditcard);
        //ButterKnife
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        //添加到要关闭的Activity
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.bill_detials));
        orderId = getIntent().getStringExtra("orderId");
    }
    //重写onResume，判断加载数据
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this covers the first load too.
        if (isFrist){
            request(REQUEST_CODE);
        }

    }
    /**
     * 请求
     * @param resultType
     */
    private void request(int resultType) {
        MyBillDetailsRequestDTO dto = new MyBillDetailsRequestDTO();
        dto.setOrderId(orderId);
        String json = MyGson.toJson(dto);
        Map<String,String> params = new HashMap<>();
        params.put("requestData", json);
        new NetCotnent(mHandler, resultType, params)
                .execute(new String[] {"myBillAction/myBillDetails.action"});
    }
    //..图片赋值...
    /**
     * 赋值
     */
    private void setImage(String result){
        switch (result){
            case "1":
                mimg_state.setImageResource(R.drawable.clock1);
                break;
            case "2":
                mimg_state.setImageResource(R.drawable.complete_small);
                break;
            default:
                mimg_state.setImageResource(R.drawable.wrong);
                break;
        }
    }
    //..请求结果处理...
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
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Returns "0" if the POST gave any response and "1" if it gave null; the text itself
            // stays in result.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
                    params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {

            // Null or empty responses, another tag, and DTOs that parse to null fall through
            // without changing the screen or isFrist.
            if (result != null && !"".equals(result)) {
                if (mType == REQUEST_CODE) {
                    MyBillDetailsResponseDTO dto = MyGson.fromJson(mContext, result, MyBillDetailsResponseDTO.class);
                    if (dto != null) {
                        if (dto.getRetCode() == 0) {
                            // Cleared only here, so later resumes skip the reload.
                            isFrist = false;
                            mbank_name.setText(dto.getBankCardName());
                            // The amount is shown as returned with 元 appended; a payAmount of
                            // "100" shows as "100元".
                            mtrade_money.setText(dto.getPayAmount() + "元");
                            mtrade_type.setText(dto.getTradeType());
                            mcard.setText(dto.getBankName());
                            mcard_num.setText(dto.getShortBankCardNumber());
                            mname.setText(dto.getMercName());
                            mtrade_num.setText(dto.getOrderId());
                            mtrade_time.setText(dto.getTradeTime());
                            mpay_type.setText(dto.getPaymentType());
                            morder_state.setText(dto.getTradeStatus());
                            // This local result shadows the task's response field from here on.
                            String result = dto.getStatusCode();
                            // The abnormal icon is set first and stays only when the status code
                            // is null; otherwise setImage replaces it, for example "2" gives
                            // complete_small and "9" gives wrong.
                            mimg_state.setImageResource(R.drawable.abnormal);
                            if (result != null){
                                setImage(result);
                            }
                        } else {
                            // A nonzero return code shows the server's message and leaves isFrist
                            // true, so the next resume asks again.
                            AppToast.showLongText(mContext, dto.getRetMessage());
                        }
                    }
                }
            }
        }

    }
}
