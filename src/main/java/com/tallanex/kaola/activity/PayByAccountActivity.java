/*
 * Payment-confirmation screen that takes the user's pay password and, for some businesses, an SMS
 * code, then posts one of several account-payment requests and opens PaySuccessActivity when the
 * server reports success. onCreate reads the launching extras into mBundle and decides whether the
 * code row is shown. onLoginClicked asks the server for a code, and confirm picks a request type
 * from business_name or business_code and calls requestPay. requestPay wraps the type's fields as
 * JSON under "requestData" and runs a NetCotnent task, whose handleResult parses the reply by the
 * same type. mBundle, passwordStr, orderId, the code field and the countdown mTime are shared
 * across these steps.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.kaola.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.kaola.jsondto.ComeOnPaymentCardAccountRequestDTO;
import com.tallanex.kaola.jsondto.ComeOnPaymentCardAccountResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PayCreditCardAccountRequestDTO;
import com.tallanex.kaola.jsondto.PayCreditCardAccountResponseDTO;
import com.tallanex.kaola.jsondto.PayPhoneAccountRequestDTO;
import com.tallanex.kaola.jsondto.PayPhoneAccountResponseDTO;
import com.tallanex.kaola.jsondto.PersonalPaymenAccountToPayRequestDTO;
import com.tallanex.kaola.jsondto.PersonalPaymenAccountToPayResponseDTO;
import com.tallanex.kaola.jsondto.WithdrawalsAccountToPayRequestDTO;
import com.tallanex.kaola.jsondto.WithdrawalsAccountToPayResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.MyMd5;
import com.tallanex.kaola.utils.TimeCount;
import com.tallanex.kaola.widget.TopBarView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PayByAccountActivity extends BaseActivity {

    private static final String TAG = "PayByAccountActivity";

    /**
     * Refers to the activity itself, so the handler and the result code can show dialogs and
     * toasts without another reference.
     */
    private Context mContext = PayByAccountActivity.this;

    @BindView(R.id.topBar)
    TopBarView mTopBar;

    //密码输入框
    @BindView(R.id.password_edit)
    EditText muserPassword;

    // 验证码
    @BindView(R.id.verifiedEdit)
    EditText mverifiedEdit;

    //验证码布局
    @BindView(R.id.ll_verified)
    LinearLayout mLlVerified;

    // 验证码
    @BindView(R.id.verifiedBtn)
    Button mverifiedBtn;
    /**
     * Created lazily on the first successful code request and reused afterwards; onDestroy cancels
     * it.
     */
    private TimeCount mTime;

    // 确认支付
    @BindView(R.id.confirm_bt)
    Button mconfirmBt;
    @BindView(R.id.tv_paymoney)
    TextView mtv_paymoney;

    /**
     * Set by confirm just before requestPay: the MD5 of the typed password for most types, and the
     * raw text for "no_card_draw".
     */
    private String passwordStr = "";

    /**
     * Request types: each is both the branch chosen in requestPay and the mType that picks the
     * response parser in handleResult. VERIFIED_CODE is the only one that leaves the screen open
     * afterwards.
     */
    private static final int VERIFIED_CODE = 1;
    private static final int PAY_OK_CODE = 2;
    private static final int CHARGE_PHONE_CODE = 3;
    private static final int DRAWING_CODE = 4;
    private static final int GAS_CODE = 5;
    private static final int PERSON_CODE = 6;
    private static final int NO_CARD_DRAW = 7;
    private Bundle mBundle;
    /**
     * Non-null only when the launching intent carries "orderId"; it makes a withdrawal post to the
     * order-number endpoint and skips the amount display in onCreate.
     */
    private String orderId;

    @Override
    protected void onDestroy() {
        // Stops the countdown begun after a code request, if one was ever created.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paybyaccount);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.paybyaccount));
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        // The extras must exist: the branches below and every later request read their keys from
        // mBundle.
        mBundle = getIntent().getExtras();
        // With an orderId present, the amount label and the code-row decisions below are skipped.
        if (getIntent().getStringExtra("orderId") != null) {
            orderId = getIntent().getStringExtra("orderId");
        } else {
            // "money" must be a numeric string, because the next line parses it with
            // Double.parseDouble and a non-numeric value throws.
            mtv_paymoney.setText(FormatTools.getFormatAmt(mBundle.getString("money")) + "元");
            // Example: money "5000.00" parses to 5000.0, which passes the >= 5000 test, so a "提款"
            // request shows the code row; "4999.99" leaves it hidden. requestPay uses the same
            // 5000 limit to decide whether an empty code blocks a withdrawal.
            if (Double.parseDouble(mBundle.getString("money")) >= 5000 && "提款".equals(mBundle.getString("business_name"))) {//“提款”银行卡到账≥5000验证码
                mLlVerified.setVisibility(View.VISIBLE);
            }
            // These three codes are the ones confirm maps to PAY_OK_CODE, GAS_CODE and
            // PERSON_CODE, and requestPay refuses all three when the code field is empty, so the
            // row must be visible for them.
            if ("A013".equals(mBundle.getString("business_code"))
                    || "A005".equals(mBundle.getString("business_code"))
                    || "A010".equals(mBundle.getString("business_code"))) {
                mLlVerified.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Created during field initialisation on the main thread, so it is bound to the main looper
     * and its UI calls run there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only messages whose what equals one of these three view ids do anything; any other
            // value is ignored.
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
                        // msg.arg1 is passed to the toast as its text argument.
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the parameter map and endpoint path for one request type and starts the network task.
     * PAY_OK, GAS and PERSON require a typed code. A withdrawal without orderId requires one only
     * when money is at least 5000. On a missing code a toast is shown and nothing is sent.
     */
    private void requestPay(int type) {
        String action = "";
        Map<String, String> parm = null;
        if (type == PAY_OK_CODE) {//信用卡还款
            if (mverifiedEdit.getText().toString().equals("")) {
                AppToast.showLongText(this, getString(R.string.verified_code));
                return;
            }
            PayCreditCardAccountRequestDTO dto = new PayCreditCardAccountRequestDTO();
            dto.setCreditCardNumber(mBundle.getString("card_num"));
            dto.setMessageAuthenticationCode(mverifiedEdit.getText().toString());
            dto.setPayAmount(mBundle.getString("money"));
            dto.setPayPassword(passwordStr);
            // Every branch sends a single form field, "requestData", holding the request
            // serialized by MyGson.
            String mJson = MyGson.toJson(dto);
            parm = new HashMap<String, String>();
            parm.put("requestData", mJson);
            action = "creditCardPaymentsAction/payCreditCardAccount.action";
        } else if (type == NO_CARD_DRAW) {
            // Here the fields go straight into the map instead of a request object.
            parm = new HashMap<>();
            parm.put("balance", mBundle.getString("money"));
            parm.put("password", passwordStr);
            // The bundle's "balance" value is sent under the key "aggregateAmount", and "level" is
            // sent as "mercLevel".
            parm.put("aggregateAmount", mBundle.getString("balance"));
            parm.put("mercLevel", mBundle.getString("level"));
            String mJson = MyGson.toJson(parm);
            // The four entries have already been serialized into mJson, so the map is emptied and
            // reused to carry only "requestData", as the other branches do.
            parm.clear();
            parm.put("requestData", mJson);
            action = "drawMoneyAction/wechatDreawmoney.action";
        } else if (type == CHARGE_PHONE_CODE) {
            PayPhoneAccountRequestDTO dto = new PayPhoneAccountRequestDTO();
            dto.setAmount(mBundle.getString("denomina"));
            dto.setCostprice(mBundle.getString("cost_price"));
            dto.setPayamount(mBundle.getString("money"));
            dto.setMinutes(mBundle.getString("time"));
            dto.setProdId(mBundle.getString("pro"));
            dto.setPayPassword(passwordStr);
            dto.setPhoneNumberType(mBundle.getString("phone_type"));
            dto.setMobilePhone(mBundle.getString("phoneNum"));
            String mJson = MyGson.toJson(dto);
            parm = new HashMap<String, String>();
            parm.put("requestData", mJson);
            action = "prepaidphoneAction/payPhoneAccount.action";
        } else if (type == DRAWING_CODE) {
            // An orderId from the launching intent selects the order endpoint, which sends the
            // order number and never checks the code field.
            if (orderId != null) {
                WithdrawalsAccountToPayRequestDTO dto = new WithdrawalsAccountToPayRequestDTO();

                dto.setAmount(mBundle.getString("transferMoney"));
                dto.setMessageAuthenticationCode(mverifiedEdit.getText().toString());
                dto.setToAccountTime(mBundle.getString("level_type"));
                dto.setBankCardNumber(mBundle.getString("card_num"));
                dto.setPayPassword(passwordStr);
                dto.setOrderNumber(orderId);
                String mJson = MyGson.toJson(dto);
                parm = new HashMap<String, String>();
                parm.put("requestData", mJson);
                action = "withdrawalsAction/withdrawalsAccountToMiaoshua.action";
            } else {
                // Example: money "6000" with an empty code stops here; money "300" with an empty
                // code is sent with an empty code string.
                if (Double.parseDouble(mBundle.getString("money")) >= 5000 && mverifiedEdit.getText().toString().equals("")) {
                    AppToast.showLongText(this, getString(R.string.verified_code));
                    return;
                }
                WithdrawalsAccountToPayRequestDTO dto = new WithdrawalsAccountToPayRequestDTO();

                dto.setAmmount(mBundle.getString("transferMoney"));
                dto.setMessageAuthenticationCode(mverifiedEdit.getText().toString());
                dto.setToAccountTime(mBundle.getString("level_type"));
                dto.setBankCardNumber(mBundle.getString("card_num"));
                dto.setPayPassword(passwordStr);
                // Only this non-order withdrawal path sends the redPacketStatus extra.
                dto.setRedPacketStatus(mBundle.getString("redPacketStatus"));
                String mJson = MyGson.toJson(dto);
                parm = new HashMap<String, String>();
                parm.put("requestData", mJson);
                action = "withdrawalsAction/withdrawalsAccountToPay.action";
            }
        } else if (type == GAS_CODE) {
            if (mverifiedEdit.getText().toString().equals("")) {
                AppToast.showLongText(this, getString(R.string.verified_code));
                return;
            }
            ComeOnPaymentCardAccountRequestDTO dto = new ComeOnPaymentCardAccountRequestDTO();
            dto.setMessageAuthenticationCode(mverifiedEdit.getText().toString());
            dto.setPayAmount(mBundle.getString("money"));
            dto.setComeOnKaka(mBundle.getString("card_num"));
            dto.setPhoneNumber(mBundle.getString("phoneNum"));
            dto.setPayPassword(passwordStr);
            String mJson = MyGson.toJson(dto);
            parm = new HashMap<String, String>();
            parm.put("requestData", mJson);
            action = "refuelingCardPrepaidPhoneAction/comeOnPaymentCardAccount.action";
        } else if (type == PERSON_CODE) {
            if (mverifiedEdit.getText().toString().equals("")) {
                AppToast.showLongText(this, getString(R.string.verified_code));
                return;
            }
            PersonalPaymenAccountToPayRequestDTO dto = new PersonalPaymenAccountToPayRequestDTO();
            dto.setMessageAuthenticationCode(mverifiedEdit.getText().toString());
            dto.setOrderId(mBundle.getString("orderNum"));
            dto.setAmount(mBundle.getString("money"));
            dto.setMobilePhone(mBundle.getString("phoneNum"));
            dto.setReason(mBundle.getString("shopName"));
            // The payee is always sent as an empty string; the shop name goes into the reason
            // field.
            dto.setPayee("");
            dto.setPayPassword(passwordStr);
            String mJson = MyGson.toJson(dto);
            parm = new HashMap<String, String>();
            parm.put("requestData", mJson);
            action = "personalPaymentAction/accountToPay.action";
        }

        // The action string becomes params[0] of handleNetworkProcess, and type is kept as mType
        // to choose how the reply is parsed.
        new NetCotnent(mHandler, type, parm).execute(action);
    }

    //验证按钮提交
    public void onLoginClicked(View view) {
        // Clears any previously typed code so that only the code from this new request can be
        // entered.
        if (!mverifiedEdit.getText().toString().equals(""))
            mverifiedEdit.setText("");
        requestVerified(VERIFIED_CODE);
    }

    /**
     * Requests an SMS code for the phone number saved at login under "login_phone"; if none is
     * saved, an empty number is sent.
     */
    private void requestVerified(int type) {
        CaptchaValidationRequestDTO dto = new CaptchaValidationRequestDTO();
        SharedPreferences shared = getSharedPreferences("ouda.preferences", Context.MODE_PRIVATE);
        dto.setMobilePhone(shared.getString("login_phone", ""));
        dto.setMark(2);

        String mJson = MyGson.toJson(dto);
        // The logged JSON contains the phone number being sent.
        AppLog.i("获取验证码请求：", mJson);
        Map<String, String> parm = new HashMap<String, String>();
        parm.put("requestData", mJson);

        new NetCotnent(mHandler, type, parm).execute("pmsMessageAction/captchaValidation.action");
    }

    /**
     * 提交请求并处理返回
     */
    public class NetCotnent extends NetAsyncTask {

        private Map<String, String> mParams;
        private int mType = 1;
        /**
         * Written during the network step and read afterwards in handleResult; the string returned
         * by handleNetworkProcess only records whether a reply arrived.
         */
        private String result;

        public NetCotnent(Handler handle, int type, Map<String, String> params) {
            super(handle);
            mParams = params;
            mType = type;
            setDialogId(1);

        }

        @Override
        protected void handlePreExecute() {

        }

        /**
         * Returns "0" when the POST produced a non-null response and "1" otherwise; the response
         * body itself is kept in result.
         */
        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Posts to the single base URL, with the action path from execute(...) and mParams as
            // the form fields.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty reply skips all parsing, but the finish check below still runs.
            if (result != null && !"".equals(result)) {

                switch (mType) {

                    case VERIFIED_CODE://验证码返回
                        AppLog.i(TAG, "获取验证码返回：" + result);
                        // When MyGson returns null, nothing is shown and the countdown does not
                        // start.
                        CaptchaValidationResponseDTO dto = MyGson.fromJson(mContext, result,
                                CaptchaValidationResponseDTO.class);
                        if (dto != null) {
                            // A retCode of 0 means success; any other value shows the server's
                            // retMessage instead.
                            if (dto.getRetCode() == 0) {//验证码获取成功
                                AppToast.showLongText(mContext, getString(R.string.verified_success));
                                // The countdown object is built only once, so repeated code
                                // requests restart the same instance on the same button.
                                if (mTime == null)
                                    mTime = new TimeCount(mverifiedBtn);
                                mTime.start();
                            } else {
                                AppToast.showLongText(mContext, dto.getRetMessage());
                            }
                        }

                        break;
                    case PAY_OK_CODE://账户支付返回
                        AppLog.i(TAG, "账户支付请求返回：" + result);
                        PayCreditCardAccountResponseDTO paycredit = MyGson.fromJson(mContext, result,
                                PayCreditCardAccountResponseDTO.class);
                        if (paycredit != null) {
                            if (paycredit.getRetCode() == 0) {//账户支付请求成功
                                Intent intent = new Intent(PayByAccountActivity.this, PaySuccessActivity.class);
                                intent.putExtra("merchatName", paycredit.getMerchatName());
                                intent.putExtra("payAmount", paycredit.getPayAmount());
                                intent.putExtra("orderNumber", paycredit.getOrderNumber());
                                intent.putExtra("tradingHours", paycredit.getTradingHours());
                                // putExtras copies every entry of the original extras into the
                                // intent and replaces keys set above that share a name, so a
                                // "payAmount" or "orderNumber" already in mBundle wins over the
                                // response value.
                                intent.putExtras(mBundle);
                                startActivity(intent);
                            } else {
                                AppToast.showLongText(mContext, paycredit.getRetMessage());
                            }
                        }

                        break;
                    case CHARGE_PHONE_CODE://账户支付返回(充值)
                        AppLog.i(TAG, "账户支付请求返回：" + result);
                        PayPhoneAccountResponseDTO paypay = MyGson.fromJson(mContext, result,
                                PayPhoneAccountResponseDTO.class);
                        if (paypay != null) {
                            if (paypay.getRetCode() == 0) {//账户支付请求成功
                                Intent intent = new Intent(PayByAccountActivity.this, PaySuccessActivity.class);
                                // The phone number is passed as the merchant name on the success
                                // screen.
                                intent.putExtra("merchatName", paypay.getMobilePhone());
                                intent.putExtra("payAmount", paypay.getAmount());
                                // This value is copied again from mBundle by putExtras two lines
                                // below, so it always equals the incoming extra.
                                intent.putExtra("business_name", mBundle.getString("business_name"));
                                intent.putExtra("tradingHours", paypay.getTradingHours());
                                intent.putExtra("orderNumber", paypay.getOrderNumber());
                                intent.putExtras(mBundle);
                                startActivity(intent);
                            } else {
                                AppToast.showLongText(mContext, paypay.getRetMessage());
                            }
                        }

                        break;
                    case DRAWING_CODE://提款成功
                        AppLog.i(TAG, "账户支付请求返回：" + result);
                        WithdrawalsAccountToPayResponseDTO paydraw = MyGson.fromJson(mContext, result,
                                WithdrawalsAccountToPayResponseDTO.class);
                        if (paydraw != null) {
                            if (paydraw.getRetCode() == 0) {//账户支付请求成功
                                Intent intent = new Intent(PayByAccountActivity.this, PaySuccessActivity.class);
                                intent.putExtra("payAmount", paydraw.getAmount());
                                intent.putExtra("orderNumber", paydraw.getOrderNumber());
                                intent.putExtra("tradingHours", paydraw.getTradingHours());
                                // The withdrawal reply's short name fills the merchant-name slot.
                                intent.putExtra("merchatName", paydraw.getShortName());
                                intent.putExtras(mBundle);
                                startActivity(intent);
                            } else {
                                AppToast.showLongText(mContext, paydraw.getRetMessage());
                            }
                        }
                        break;
                    case GAS_CODE://加油卡支付
                        AppLog.i(TAG, "请求返回：" + result);
                        ComeOnPaymentCardAccountResponseDTO payGas = MyGson.fromJson(mContext, result,
                                ComeOnPaymentCardAccountResponseDTO.class);
                        if (payGas != null) {
                            if (payGas.getRetCode() == 0) {//请求返回成功
                                Intent intent = new Intent(PayByAccountActivity.this, PaySuccessActivity.class);
                                intent.putExtra("payAmount", payGas.getPayAmount());
                                intent.putExtra("orderNumber", payGas.getOrderNumber());
                                intent.putExtra("tradingHours", payGas.getTradingHours());
                                intent.putExtra("merchatName", payGas.getMerchatName());
                                intent.putExtras(mBundle);
                                startActivity(intent);
                            } else {
                                AppToast.showLongText(mContext, payGas.getRetMessage());
                            }
                        }

                        break;
                    case PERSON_CODE://个人扫码支付
                        AppLog.i(TAG, "请求返回：" + result);
                        PersonalPaymenAccountToPayResponseDTO payPerson = MyGson.fromJson(mContext, result,
                                PersonalPaymenAccountToPayResponseDTO.class);
                        if (payPerson != null) {
                            if (payPerson.getRetCode() == 0) {//请求返回成功
                                Intent intent = new Intent(PayByAccountActivity.this, PaySuccessActivity.class);
                                intent.putExtra("payAmount", payPerson.getAmount());
                                intent.putExtra("orderNumber", payPerson.getOrderNumber());
                                intent.putExtra("tradingHours", payPerson.getTradingHours());
                                intent.putExtra("merchatName", payPerson.getShortName());
                                intent.putExtras(mBundle);
                                startActivity(intent);
                            } else {
                                AppToast.showLongText(mContext, payPerson.getRetMessage());
                            }
                        }

                        break;
                    case NO_CARD_DRAW:
                        // This reply is read with the credit-card response class, and only its
                        // retCode, retMessage, orderNumber and tradingHours are used.
                        PayCreditCardAccountResponseDTO payCre = MyGson.fromJson(mContext, result,
                                PayCreditCardAccountResponseDTO.class);
                        if (payCre != null) {
                            if (payCre.getRetCode() == 0) {//请求返回成功
                                Intent intent = new Intent(PayByAccountActivity.this, PaySuccessActivity.class);
                                // The amount shown comes from the request's own "money" extra, not
                                // from the reply.
                                intent.putExtra("payAmount", mBundle.getString("money"));
                                intent.putExtra("orderNumber", payCre.getOrderNumber());
                                // When the server sends no trading time, the device's current
                                // local time is formatted as year-month-day hour:minute:second
                                // instead.
                                if (payCre.getTradingHours() != null && !"".equals(payCre.getTradingHours())) {
                                    intent.putExtra("tradingHours", payCre.getTradingHours());
                                } else {
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    intent.putExtra("tradingHours",df.format(new Date(System.currentTimeMillis())));
                                }
                                // The merchant name is the build-time SHORT_NAME constant, not a
                                // value from the reply.
                                intent.putExtra("merchatName", BuildConfig.SHORT_NAME);
                                intent.putExtras(mBundle);
                                startActivity(intent);
                            } else {
                                AppToast.showLongText(mContext, payCre.getRetMessage());
                            }
                        }
                        break;
                }
            }
            // Every payment type closes this screen after the reply, whether it succeeded, failed
            // or came back empty; only a code request keeps it open so the user can type the code.
            if (mType != VERIFIED_CODE) {
                PayByAccountActivity.this.finish();
            }
        }
    }

    /**
     * 确认支付
     */
    public void confirm() {
        passwordStr = muserPassword.getText().toString();
        // The hash is computed before the empty check; that check reads the field again, not
        // passwordStr.
        passwordStr = MyMd5.getMD5Code(passwordStr);
        AppLog.i(TAG, "-----" + mBundle.getString("business_name"));
        if (muserPassword.getText().toString().equals("")) {//判断密码是否为空
            AppToast.showLongText(this, getString(R.string.password_one));
        } else if (mBundle.getString("business_name").equals("提款")) {//判断是交易支付还是提款
            requestPay(DRAWING_CODE);
        } else if (mBundle.getString("business_code").equals("A005")) {//信用卡还款
            requestPay(PAY_OK_CODE);
        } else if (mBundle.getString("business_code").equals("A006")) {//话费充值
            requestPay(CHARGE_PHONE_CODE);
        } else if (mBundle.getString("business_code").equals("A010")) {//加油卡充值
            requestPay(GAS_CODE);
        } else if (mBundle.getString("business_code").equals("A013")) {//个人扫码支付
            requestPay(PERSON_CODE);
        } else if (mBundle.getString("business_code").equals("no_card_draw")) {//无卡提款，密码不做MD5
            // Overwrites the hash computed above with the typed text, so this request alone
            // carries the password as entered.
            passwordStr = muserPassword.getText().toString();
            requestPay(NO_CARD_DRAW);
        }


    }

}
