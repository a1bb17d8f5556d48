/*
 * Balance payment screen: every onResume queries the merchant info for the phone stored under
 * "login_phone" and shows the WeChat balance. bt_sure checks that a login password was entered,
 * hashes it with MD5 and posts the balanceRecharge request together with the merchant id. Both
 * requests go through NetCotnent, where mType chooses how the reply is parsed; a successful
 * payment opens PaySuccessActivity with the returned order number. mHandler shows toasts and the
 * progress dialog for both tasks.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.AccessPersonalInformationRequestDTO;
import com.tallanex.kaola.jsondto.AccessPersonalInformationResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.VipDrawDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.MyMd5;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 余额支付界面
 */
public class BalancePayActivity extends BaseActivity {
    private Activity mContext = this;
    /**
     * 标题
     */
    TopBarView mTopBar;
    TextView mNOCardBalance;
    EditText etPassWord;

    /**
     * After bt_sure runs, this holds the MD5 hash of the entered text rather than the text itself.
     */
    private String passwordStr = ""; //登录密码
    /**
     * Passed as the task type so handleResult knows which DTO to parse: BALANCE_CODE for payment
     * and INFO_CODE for the balance query.
     */
    private static final int BALANCE_CODE = 0x01;
    private static final int INFO_CODE = 0x02;
    private boolean isFirstInto=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_pay);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(BalancePayActivity.this);
        mTopBar.setTitle("余额支付");
        CloseActivity.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is fetched again each time the user comes back to
        // this screen, for example from PaySuccessActivity.
        requestPay(INFO_CODE);
    }

    /**
     * 页面逻辑处理
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    // Toast
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    // 显示
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    // 取消
                    HProgress.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public void bt_sure() {
        passwordStr = etPassWord.getText().toString();
        passwordStr = MyMd5.getMD5Code(passwordStr);

        // The empty check uses the trimmed text, so a password of only spaces is rejected, while
        // the hash above was taken from the untrimmed text.
        if (TextUtils.isEmpty(etPassWord.getText().toString().trim())) {
            AppToast.makeToast(mContext, "请输入登录密码");
            return;
        } else {
            //余额支付请求
            requestPay(BALANCE_CODE);
        }
    }

    /**
     * 支付请求
     *
     * @param type
     */
    private void requestPay(int type) {
        if (type == BALANCE_CODE) {
            VipDrawDTO vipDrawRequestDto = new VipDrawDTO();
            //获取当前登录机构的商户号
            if (!TextUtils.isEmpty(BuildConfig.MERC_ID)) {
                vipDrawRequestDto.setMercId(BuildConfig.MERC_ID);
            } else {
                //上边没有取到商户号，则从缓存获取
                vipDrawRequestDto.setMercId(BuildConfig.getSharedPreferences("login_mercid"));
            }
            vipDrawRequestDto.setPassWord(passwordStr);
            String json = MyGson.toJson(vipDrawRequestDto);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", json);
            new NetCotnent(mHandler, type, params).execute("pmsVipTransInfoAction/balanceRecharge.action");
        } else if (type == INFO_CODE) {
            AccessPersonalInformationRequestDTO accessPersonalInformationRequestDTO = new AccessPersonalInformationRequestDTO();

            // If "login_phone" is missing, an empty phone string is sent.
            SharedPreferences share = getSharedPreferences("ouda.preferences", Context.MODE_PRIVATE);
            String mobilePhone = share.getString("login_phone", "");
            accessPersonalInformationRequestDTO
                    .setMobilePhone(mobilePhone);

            String json = MyGson.toJson(accessPersonalInformationRequestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", json);
            new NetCotnent(mHandler, type, params)
                    .execute("ViewKyMerchantinfoAction/merchantQuery.action");

        }
    }

    /**
     * Posts the form to POST_URL with path[0] as the action, stores the raw reply in result, and
     * has handleResult parse it according to mType.
     */
    public class NetCotnent extends NetAsyncTask {

        private int mType = 1;
        private Map<String, String> mParams;

        public NetCotnent(Handler mHandler, int type,
                          Map<String, String> params) {
            super(mHandler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... path) throws Exception {
            // 默认请求失败
            String status = "1";
            // 请求网络
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, path[0], mParams);
            if (result != null) {
                status = "0";
            }
            return status;
        }

        String result;

        @Override
        protected void handleResult() {
            // A null or empty reply changes nothing on screen.
            if (null == result || "".equals(result)) {
                return;
            }
            if (mType == BALANCE_CODE) {// 余额支付
                VipDrawDTO responseDTO = MyGson.fromJson(mContext, result,
                        VipDrawDTO.class);
                if (responseDTO != null) {
                    if (responseDTO.getRetCode() == 0) {
                        Intent intent = new Intent(BalancePayActivity.this, PaySuccessActivity.class);
                        // The amount is the fixed string "198.00" whatever the reply contains;
                        // only the order number comes from the response.
                        intent.putExtra("payAmount", "198.00");
                        intent.putExtra("orderNumber", responseDTO.getOrderNumber());
                        startActivity(intent);
                    } else {
                        AppToast.showLongText(mContext, responseDTO.getRetMessage());
                    }
                }
            } else if (mType == INFO_CODE) {// 个人信息
                AccessPersonalInformationResponseDTO responseDTO = MyGson.fromJson(mContext, result,
                        AccessPersonalInformationResponseDTO.class);
                if (responseDTO != null) {
                    if (responseDTO.getRetCode() == 0) {
                        // The label is updated only when a balance is present, so a reply without
                        // one leaves the previous text; for example, a value of 12.5 is shown as "
                        // ¥" followed by FormatTools.getFormatAmt's formatting of it.
                        if (responseDTO.getWechatbalance() != null) {
                            mNOCardBalance.setText(" ¥" + FormatTools.getFormatAmt(responseDTO.getWechatbalance()));
                        }
                        isFirstInto = false;
                    } else {
                        AppToast.showLongText(mContext, responseDTO.getRetMessage());
                    }
                }
            }
        }
    }

}
