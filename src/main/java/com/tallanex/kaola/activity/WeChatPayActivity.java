/*
 * Takes a payment amount from an on-screen number pad, checks it against a minimum and a
 * per-transaction maximum, then opens a pay-way popup that starts ScanPayActivity. On each
 * onResume until a reply is handled, request() sends the max-amount query through NetCotnent, and
 * handleResult writes the cap into limitMaxMoney. pay() refuses to proceed while limitMaxMoney
 * still holds a failure or not-loaded sentinel, so the cap must arrive first. mHandler shows or
 * hides the progress dialog and shows toasts for the network task.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.KeyboardAdapter;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.CardLimitAmountResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.PayWayPopWindow;
import com.tallanex.kaola.widget.TopBarView;
import com.zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付
 */

public class WeChatPayActivity extends BaseActivity{

    /**
     * The view fields are package-visible and unassigned here because
     * WeChatPayActivity_ViewBinding fills them when ButterKnife.bind runs in onCreate.
     */
    TopBarView mTopBar;
    Button mquickPayBtn;
    EditText mPayMoney;
    GridView mGridView;
    LinearLayout mKeyboard;
    LinearLayout mLlPayKeyBoard;
    private ListAdapter mAdapter;
    private Context mContext = this;
    private int requestType;
    private String payAmount;
    private Bundle bundle;
    private String clearType;
    private int payType;
    /**
     * Request codes: SWIP_CARD is used for the scanner result, and MAX_QUOTA_CODE selects the
     * max-amount query in request() and handleResult(); SUCESS_CODE only changes onPreExecute.
     */
    private static final int SWIP_CARD = 1;
    private static final int QRCODE_CODE = 2;
    private static final int SUCESS_CODE = 3;
    private static final int CANCEL_CODE = 4;
    private final static int MAX_QUOTA_CODE = 5;

    /**
     * The lower bound is 0, so the minimum check alone lets "0" through and the later <=0 check
     * rejects it.
     */
    private int limitMoney = 0;
    /**
     * -11 means the cap has not been received yet and -1 means the server refused it; pay() blocks
     * both values before comparing amounts.
     */
    private int limitMaxMoney = -11;

    private PayWayPopWindow payWayPopWindow;
    private String mOrderNum;
    private Bitmap bitmap;
    private WindowManager.LayoutParams params;
    private Boolean mStop = false;

    private boolean isFirstInto=true;

    private static final String TAG = "WeChatPay";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wechat_pay);
        // The soft keyboard stays hidden because amounts are typed only through the GridView
        // keypad.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);

        CloseActivity.add(WeChatPayActivity.this);
        InitApplication.getInstance().addActivity(WeChatPayActivity.this);

        bundle = this.getIntent().getExtras();

        mTopBar.setTitle(bundle.getString("business_name"));

        payType = bundle.getInt("type");

        final InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        mPayMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imm.hideSoftInputFromWindow(mPayMoney.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Returning true consumes the touch, so the EditText never opens the system
                // keyboard even though it shows the text.
                return true;
            }
        });
        // Keeps the cursor at the end so the appended digits appear where the user expects.
        mPayMoney.setSelection(mPayMoney.getText().toString().length());
        mAdapter = new KeyboardAdapter(mContext);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String number = (String) mAdapter.getItem(position);// 点击的数字键对应的字符串
                String amountStr = mPayMoney.getText().toString(); // 当前已输入的内容
                // 空字符串为退格键
                if ("".equals(number) && amountStr.length()!=0) {
                    amountStr = amountStr.substring(0, amountStr.length() - 1);
                }

                mPayMoney.setText(amountStr+number);
                mPayMoney.setSelection(mPayMoney.getText().toString().length());
            }
        });

        mTopBar.getmIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(WeChatPayActivity.this, CaptureActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FLAG_ACTIVITY_CLEAR_TOP reuses a scanner already on the back stack instead of
                // stacking a second one, and SWIP_CARD is the result code.
                startActivityForResult(intent, SWIP_CARD);
            }
        });
    }

    /**
     * Invoked by the pay button through the generated binding. The checks run in order and stop at
     * the first failure; for example, with a cap of 5000, "6000" passes the format, minimum and
     * loaded checks, then is rejected as above the maximum.
     */
    public void pay(View view){
        if (!FormatTools.isDouble(mPayMoney.getText().toString())) {
            AppToast.showLongText(mContext, "输入金额格式不对");
            return;
        }

        if (Double.parseDouble(mPayMoney.getText().toString()) < limitMoney) {
            AppToast.showLongText(mContext, "最低消费金额为" + limitMoney + "元");
            return;
        }

        // This check comes before the maximum comparison; otherwise -1 or -11 would reject every
        // positive amount with a misleading limit message.
        if (limitMaxMoney == -1 || limitMaxMoney == -11) {
            AppToast.showLongText(mContext, "最大金额请求失败，请返回重试");
            return;
        }

        if (Double.parseDouble(mPayMoney.getText().toString()) > limitMaxMoney) {
            AppToast.showLongText(mContext, "最大消费金额为" + limitMaxMoney + "元");
            return;
        }

        if (Double.parseDouble(mPayMoney.getText().toString()) <= 0) {
            AppToast.showLongText(mContext, "交易金额必须大于0");
            return;
        }

        payWayPopWindow = new PayWayPopWindow(mContext, itemsOnClick);
        payWayPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        params = getWindow().getAttributes();
        // Dims the activity behind the popup; the dismiss listener below restores alpha to 1.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        payWayPopWindow.setOnSelectItemListener(new PayWayPopWindow.OnSelectItemListener() {
            @Override
            public void selectItem(String clear_type) {
                // clearType stays null until the popup reports a selection, and that value is
                // forwarded as "clear_type".
                clearType = clear_type;
            }
        });
        payWayPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Only payBtn1 is handled; clicks on any other popup view do nothing. The rate code
            // "A011" is passed through as a fixed string.
            if (v.getId() == R.id.payBtn1) {
                Intent intent = new Intent(WeChatPayActivity.this, ScanPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mPayMoney", mPayMoney.getText().toString().trim());
                bundle.putString("business_code", WeChatPayActivity.this.bundle.getString("business_code"));
                bundle.putInt("type", payType);
                bundle.putString("clear_type", clearType);
                bundle.putString("rate", "A011");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstInto) {
            // isFirstInto becomes false only after a reply is parsed, so an empty or unparsable
            // reply makes the next onResume ask again.
            request(MAX_QUOTA_CODE, null);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void request(int type, String pin) {
        // 设置请求类型
        this.requestType = type;
        // 判断当前Activity或者窗体是否已经被销毁
        if (mContext == null)
            return;
        // Skips the request while the activity is closing, so no task is started against a
        // finishing window.
        if (((Activity) mContext).isFinishing())
            return;
        String action = "";
        Map<String, String> mo = null;

        // 选择向那个地址发送请求

        payAmount = mPayMoney.getText().toString();
        bundle.getString("business_code");
        // Only MAX_QUOTA_CODE maps to an action; any other type would post to an empty action
        // path.
        switch (requestType) {
            case MAX_QUOTA_CODE:
                action = "commonAction/singleMaxAmtAction.action";
                break;
        }

        mo = new HashMap<String, String>();
        mo.put("requestData", "");
        new NetCotnent(mHandler, requestType, mo).execute(action);
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The messages are keyed by resource ids rather than constants, and mContext is this
            // activity, so the null checks never fail while it exists.
            switch (msg.what) {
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
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }
        }
    };
    /**
     * Holds the raw reply in result so handleResult can parse it after the network step finishes;
     * mType selects the parser.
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
        protected void handlePreExecute() {
        }

        @Override
        protected void onPreExecute() {

            // SUCESS_CODE skips the base pre-execute step, while the max-amount query runs it.
            if (mType != SUCESS_CODE){
                super.onPreExecute();
            }

        }

        @Override
        protected String handleNetworkProcess(String... param) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
                    param[0], mParams);

            if (result != null) {
                // "0" only means a reply arrived; the reply code is read later in handleResult.
                return "0";
            }
            return "1";

        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case MAX_QUOTA_CODE: {
                        CardLimitAmountResponseDTO cardLimitAmountResponseDTO = MyGson.fromJson(mContext,
                                result, CardLimitAmountResponseDTO.class);
                        if (cardLimitAmountResponseDTO != null) {
                            switch (cardLimitAmountResponseDTO.getRetCode()) {
                                case 0: {
                                    isFirstInto = false;
                                    // The server's money text must hold an integer;
                                    // Integer.valueOf throws NumberFormatException on text such as
                                    // "50.00".
                                    limitMaxMoney = Integer.valueOf(cardLimitAmountResponseDTO.getMoney());

                                } break;
                                case 6: {
                                    isFirstInto = false;
                                    // Return code 6 still enables paying, with a local cap of
                                    // 5000.
                                    limitMaxMoney = 5000;

                                } break;
                                default: {
                                    isFirstInto = false;
                                    // Any other code stores -1, so pay() reports the failed limit
                                    // request until the activity is reopened, since isFirstInto is
                                    // now false.
                                    limitMaxMoney = -1;
                                    AppToast.showLongText(mContext, cardLimitAmountResponseDTO.getRetMessage());
                                }
                            }
                        }
                    } break;
                }
            }
        }
    }

}
