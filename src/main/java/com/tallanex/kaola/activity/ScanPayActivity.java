/*
 * Creates a payment QR code for an amount, then polls the server until the payment is confirmed.
 * onResume asks for the code through request(QRCODE_CODE) until one is shown. NetCotnent accepts
 * either a JPEG image with the order number in a header, or JSON holding a code URL that is
 * rendered locally. Once a code is shown, toRequstIsSucess schedules request(SUCESS_CODE) on
 * mHandler every 3000 ms, and each failed or unconfirmed check schedules the next. A confirmed
 * check opens PaySuccessActivity and schedules nothing more; polling also stops after 60 checks or
 * once the activity is finishing.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.WeChatPayResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppManager;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.QrCodeUtils;
import com.tallanex.kaola.widget.TopBarView;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码收款：按金额生成微信/支付宝收款二维码，轮询交易结果，成功后进入 PaySuccessActivity
 */
public class ScanPayActivity extends BaseActivity {

    /**
     * These tags tell handleNetworkProcess and handleResult whether a NetCotnent is fetching the
     * code or checking the payment.
     */
    private static final int QRCODE_CODE = 2,// 获取二维码
            SUCESS_CODE = 3;// 交易是否成功

    private Context mContext = this;

    TopBarView mTopBar;
    TextView mTvMoney;
    TextView mTvTip;
    ImageView mIvQrCode;

    private Bundle bundle;
    private String payAmount;
    /** 1 微信，2 支付宝 */
    private int payType;
    /**
     * Order number from the QR response; every status check sends it to identify the payment.
     */
    private String mOrderNum;
    private Bitmap bitmap;
    /**
     * Stays true until a QR code is shown, so each onResume retries the code request until then.
     */
    private boolean isFirstInto = true;

    /** 轮询间隔（毫秒）与已轮询次数，最多 60 次 */
    private int time = 3000;
    /**
     * Worked example: 60 checks at 3000 ms each give about 180 seconds of polling after the code
     * appears, plus request time.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pay);
        mTopBar = (TopBarView) findViewById(R.id.topbar);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvTip = (TextView) findViewById(R.id.tv_scan_tip);
        mIvQrCode = (ImageView) findViewById(R.id.iv_QrCode);
        mTopBar.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);

        // All request inputs come from the launching intent's extras: mPayMoney, type,
        // business_name, business_code, clear_type, rate and flag.
        bundle = getIntent().getExtras();
        payAmount = bundle.getString("mPayMoney");
        payType = bundle.getInt("type");
        String title = bundle.getString("business_name");
        // Without a business_name, payType 2 selects the second title and any other value selects
        // the first; the tip below follows the same rule.
        if (TextUtils.isEmpty(title)) {
            title = payType == 2 ? "支付宝收款" : "微信收款";
        }
        mTopBar.setTitle(title);
        mTvMoney.setText(payAmount + "元");
        mTvTip.setText(payType == 2 ? "请使用支付宝扫一扫付款" : "请使用微信扫一扫付款");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstInto) {
            request(QRCODE_CODE);
        }
    }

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
            }
        }
    };

    private void request(int type) {
        // 页面关闭后不再请求，轮询也随之停止
        if (isFinishing()) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("creationName", BuildConfig.CREATE_NAME);
        String url;
        // The code request sends the amount, pay type and business fields from the extras; a
        // status check sends only the order number.
        if (type == QRCODE_CODE) {
            map.put("payAmount", payAmount);
            map.put("payType", payType + "");
            map.put("businessCode", bundle.getString("business_code"));
            map.put("clearType", bundle.getString("clear_type"));
            map.put("rate", bundle.getString("rate"));
            map.put("flag", bundle.getString("flag"));
            url = "quickpay/pay/wechatOrder/unifineOrder";
        } else {
            map.put("orderNum", mOrderNum);
            url = "quickpay/pay/wechatOrder/queryUnifineOrder";
        }
        Map<String, String> params = new HashMap<String, String>();
        // Uses the same single-field "requestData" JSON wrapping as the other requests.
        params.put("requestData", MyGson.toJson(map));
        new NetCotnent(mHandler, type, params).execute(url);
    }

    // 延时轮询交易结果
    private void toRequstIsSucess() {
        // count is never reset, so the 60-check limit covers the whole life of this screen.
        if (count >= 60) {
            return;
        }
        count++;
        // The delayed runnable calls back into request, whose isFinishing guard is what ends the
        // chain after the screen closes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request(SUCESS_CODE);
            }
        }, time);
    }

    public class NetCotnent extends NetAsyncTask {
        private int mType = QRCODE_CODE;
        private Map<String, String> mParams;
        private String result;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            // 轮询时不显示进度框
            setDialogId(type == QRCODE_CODE ? 1 : 0);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            try {
                // Uses the stream form of the POST so the content type can be checked before the
                // body is read.
                HttpResponse httpResponse = httptask.getRequestStreambyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
                HttpEntity entity = httpResponse.getEntity();
                Header contentType = entity.getContentType();
                // 二维码可能直接以 image/jpeg 返回，订单号在 orderNum 头里
                if (contentType != null && contentType.getValue().contains("image/jpeg")) {
                    bitmap = BitmapFactory.decodeStream(entity.getContent());
                    Header orderNum = httpResponse.getFirstHeader("orderNum");
                    if (orderNum != null) {
                        mOrderNum = orderNum.getValue();
                    }
                    // "success" only marks that a body arrived; handleResult then checks bitmap
                    // instead of parsing this string.
                    result = "success";
                } else {
                    result = EntityUtils.toString(entity, "UTF-8");
                }
            } catch (Exception e) {
                // On any failure during a status check, the next check is scheduled here, because
                // result stays null and handleResult returns early. A failed code request instead
                // posts a timeout message to the task's uiHandler.
                if (mType == SUCESS_CODE) {
                    toRequstIsSucess();
                } else {
                    AppManager.updateUI(uiHandler, R.id.ui_show_text, R.string.exception_timeout);
                }
            }
            // "1" when nothing was read, "0" otherwise.
            return result == null ? "1" : "0";
        }

        @Override
        protected void handleResult() {
            // A null or empty body stops here; for a status check this also means no further check
            // is scheduled.
            if (result == null || "".equals(result)) {
                return;
            }
            if (mType == QRCODE_CODE) {
                // A bitmap set by an image response means the code is ready; otherwise the body is
                // parsed as JSON.
                if (bitmap != null) {
                    isFirstInto = false;
                    mIvQrCode.setImageBitmap(bitmap);
                    toRequstIsSucess();
                    return;
                }
                try {
                    WeChatPayResponseDTO dto = MyGson.fromJson(mContext, result, WeChatPayResponseDTO.class);
                    if (dto == null) {
                        return;
                    }
                    // The result object is accepted only when responseCode is 0 and its string
                    // form mentions codeUrl. It is then turned into a string map by serialising it
                    // back to JSON and reading that as Map<String, String>.
                    if (dto.getResponseCode().intValue() == 0 && dto.getResult() != null
                            && dto.getResult().toString().contains("codeUrl")) {
                        Gson gson = new Gson();
                        Map<String, String> resultMap = gson.fromJson(gson.toJson(dto.getResult()),
                                new TypeToken<Map<String, String>>() {}.getType());
                        // The code URL is drawn into a QR bitmap, with the qr_pay drawable passed
                        // to QrCodeUtils.
                        bitmap = QrCodeUtils.Create2DCode(resultMap.get("codeUrl"), mContext, R.drawable.qr_pay);
                        mIvQrCode.setImageBitmap(bitmap);
                        mOrderNum = resultMap.get("orderNum");
                        isFirstInto = false;
                        toRequstIsSucess();
                    } else {
                        // On failure both responseMsg and retMessage are toasted when present, so
                        // two toasts may appear.
                        if (!TextUtils.isEmpty(dto.getResponseMsg())) {
                            AppToast.showLongText(mContext, dto.getResponseMsg());
                        }
                        if (!TextUtils.isEmpty(dto.getRetMessage())) {
                            AppToast.showLongText(mContext, dto.getRetMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any error while reading the JSON or drawing the code ends in this one fixed
                    // message, and polling does not start.
                    AppToast.showLongText(mContext, "获取二维码失败");
                }
            } else if (mType == SUCESS_CODE) {
                // Drops a late result that arrives after the screen has started closing.
                if (isFinishing()) {
                    return;
                }
                WeChatPayResponseDTO dto = MyGson.fromJson(mContext, result, WeChatPayResponseDTO.class);
                // Payment counts as confirmed only when both retCode and responseCode are 0; a
                // null dto or any other code schedules another check.
                if (dto != null && dto.getRetCode().intValue() == 0 && dto.getResponseCode().intValue() == 0) {
                    Intent intent = new Intent(mContext, PaySuccessActivity.class);
                    intent.putExtra("payAmount", payAmount);
                    intent.putExtra("orderNumber", mOrderNum);
                    // No further check is scheduled after this, which ends the polling.
                    startActivity(intent);
                } else {
                    toRequstIsSucess();
                }
            }
        }
    }
}
