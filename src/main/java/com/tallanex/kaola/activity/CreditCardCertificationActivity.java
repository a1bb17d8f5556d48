/*
 * Runs the credit-card verification screen: it shows a masked copy of the ID number from the
 * launching Intent, requests an SMS code for the entered phone, and submits the card number,
 * phone, ID, name and code to the server. The verify button calls onLoginClicked, which sends the
 * code request through NetCotnent and starts a TimeCount countdown on success. The submit button
 * runs checkPermission and then request, and the NetContent reply opens either a result or a
 * failure screen. Both tasks report progress through mHandler, and the fields bankNumber,
 * phoneNumber and idNumber carry data from validation to the request and on to the reply handler.
 */
package com.tallanex.kaola.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.BaseResponseDTO;
import com.tallanex.kaola.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.kaola.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.SoftKeyboardUtils;
import com.tallanex.kaola.utils.StringTools;
import com.tallanex.kaola.utils.TimeCount;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 信用卡认证
 */
public class CreditCardCertificationActivity extends BaseActivity {

    /**
     * This and the view fields below are assigned by CreditCardCertificationActivity_ViewBinding
     * when ButterKnife.bind runs; they are null before that and after unbind.
     */
    TopBarView mTopBar;

    TextView name_value;

    TextView IDCard_value;

    EditText phone_value;

    EditText bank_value;

    EditText mVerifiedEdit;

    Button verifiedBtn;

    /**
     * Points at this activity so the inner task classes and mHandler can show toasts and dialogs
     * and start activities.
     */
    private Context mContext = this;

    private AlertDialog.Builder dialog;
    private Dialog dialog2;
    private String name, idNumber, phoneNumber, bankNumber;
    private String bankCode = "";
    /**
     * Masked copy of idNumber built in onCreate; it stays empty when no idNumber extra was passed.
     */
    private String idHideNumber = "";

    private String mUsernameStr;
    /**
     * Countdown on verifiedBtn, created on the first successful code request and reused after
     * that; cancelled in onDestroy so it does not keep ticking once the screen is gone.
     */
    private TimeCount mTime;

    @Override
    protected void onDestroy() {
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_certification);
        // Must follow setContentView, because the binding looks the views up in the window and
        // mTopBar is used on the next line.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        CloseActivity.add(this);
        mTopBar.setTitle("信用卡认证");
        idNumber = getIntent().getStringExtra("idNumber");

        // Characters at indexes 4 to 13 become '*'. An 18-character ID keeps its first four and
        // last four characters around ten stars. An ID of four characters or fewer is copied
        // unchanged.
        if (idNumber != null && !"".equals(idNumber)) {
            for (int i = 0; i < idNumber.length(); i++) {
                if (i >= 4 && i <= 13) {
                    idHideNumber = idHideNumber + "*";
                } else {
                    idHideNumber = idHideNumber + idNumber.charAt(i);
                }
            }
        }
        init();
    }

    /**
     * The name shown here is later sent as mercName and passed to the result screen, so both read
     * it back from the view.
     */
    private void init() {
        name_value.setText(BuildConfig.SHORT_NAME);
        IDCard_value.setText(idHideNumber);
        phone_value.setText(BuildConfig.CREATE_NAME);
    }

    /**
     * Bound to the submit button. Nothing is sent unless checkPermission passes, and request
     * relies on the bankNumber and phoneNumber values that the check stores.
     */
    public void submit() {
        if (checkPermission()) {
            request();
        }
    }

    /**
     * Reads the card and phone fields into bankNumber and phoneNumber, then checks in this order:
     * card present, card format, code present, phone present. Only the first failure shows a
     * toast. The card number is trimmed but the phone number is not.
     */
    private boolean checkPermission() {
        bankNumber = bank_value.getText().toString().trim();
        phoneNumber = phone_value.getText().toString();

        if (bankNumber.equals("")) {
            AppToast.showLongText(this, "信用卡号不能为空");
            return false;
        }
        if (!FormatTools.checkCreditCardNum(StringTools.subString(bankNumber))) {
            AppToast.showLongText(this, getString(R.string.error_cardnum));
            return false;
        }
        if ("".equals(mVerifiedEdit.getText().toString())) {
            AppToast.showLongText(this, "请输入验证码");
            return false;
        } else if ("".equals(phoneNumber)) {
            AppToast.showLongText(this, "手机号不能为空");
            return false;
        }
        return true;
    }

    /**
     * Bound to verifiedBtn. An earlier typed code is cleared before a new one is requested, and
     * nothing is sent when the trimmed phone fails FormatTools.checkPhone.
     */
    public void onLoginClicked(View view) {
        mUsernameStr = phone_value.getText().toString();
        if (!FormatTools.checkPhone(mUsernameStr.trim())) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
        } else {
            if (!mVerifiedEdit.getText().toString().equals("")) {
                mVerifiedEdit.setText("");
            }
            requestVerified();
        }
    }

    /**
     * Serialises a CaptchaValidationRequestDTO to JSON and sends it as the single form field
     * requestData; NetCotnent.handleResult handles the reply.
     */
    private void requestVerified() {
        String verifiedRequest;
        Map<String, String> map;

        CaptchaValidationRequestDTO requestDTO = new CaptchaValidationRequestDTO();
        requestDTO.setMobilePhone(mUsernameStr);
        requestDTO.setMark(2);
        verifiedRequest = MyGson.toJson(requestDTO);
        map = new HashMap<>();
        map.put("requestData", verifiedRequest);
        NetCotnent task = new NetCotnent(mHandler, map);
        task.execute(new String[]{"ziLianYunFuAction/captchaValidation.action"});
    }

    /**
     * The fields are first serialised as one JSON object and then wrapped in a fresh map under
     * requestData, so the server receives a single form parameter. crpId is the full idNumber, not
     * the masked text shown on screen.
     */
    private void request() {
        Map<String, String> map;
        String json;
        map = new HashMap<>();
        map.put("mobilePhone", phoneNumber);
        map.put("bankCardNumber", bankNumber);
        map.put("crpId", idNumber);
        map.put("mercName", name_value.getText().toString());
        map.put("messageAuthenticationCode", mVerifiedEdit.getText().toString());
        map.put("judge", "0");
        json = MyGson.toJson(map);
        map = new HashMap<>();
        map.put("requestData", json);
        NetContent creditCardTask = new NetContent(mHandler, map);
        creditCardTask.execute(new String[]{"creditCardPaymentsAction/creditCardCertification.action"});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data != null) {
                    String str = String.valueOf(data.getCharArrayExtra("StringR")).trim();
                    str = str.replaceAll(" ", "");

                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the certification request and sends the user to a different screen depending on the
     * reply code.
     */
    public class NetContent extends NetAsyncTask {
        private String result = null;
        private Map<String, String> mParams = null;

        public NetContent(Handler pHandler, Map<String, String> pParams) {
            super(pHandler);
            this.mParams = pParams;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Stores the raw reply in result for handleResult; the returned "0" or "1" only says
            // whether any reply came back.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], this.mParams);
            if (null != result) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // No reply or an empty body ends here without any message to the user.
            if (null == result || result.equals("")) {
                return;
            }
            BaseResponseDTO baseResponseDTO = MyGson.fromJson(mContext, result, BaseResponseDTO.class);
            if (baseResponseDTO != null) {
                switch (baseResponseDTO.getRetCode()) {
                    // On success this opens CreditResultActivity with type 1 and finishes this
                    // screen, so going back does not return to the form.
                    case 0:
                        Intent intent = new Intent(mContext, CreditResultActivity.class);
                        intent.putExtra("bankNumber", bankNumber);
                        intent.putExtra("idNumber", idNumber);
                        intent.putExtra("name", name_value.getText().toString());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        finish();
                        break;
                    // Codes 21 and 22 only show the server message and leave the user on the form
                    // to correct the input and retry.
                    case 22:
                    case 21:
                        AppToast.showShortText(mContext, baseResponseDTO.getRetMessage());
                        break;
                    // Any other code shows the message, replaces a running countdown with a fresh
                    // TimeCount and makes verifiedBtn clickable again so a new code can be
                    // requested. It then opens CreditCardFailActivity without finishing this
                    // screen, so going back returns here.
                    default:
                        AppToast.showShortText(mContext, baseResponseDTO.getRetMessage());
                        if (null != mTime) {
                            mTime.cancel();
                            mTime = new TimeCount(verifiedBtn);
                            verifiedBtn.setClickable(true);
                        }
                        Intent intent0 = new Intent(mContext, CreditCardFailActivity.class);
                        intent0.putExtra("idNumber", idNumber);
                        startActivity(intent0);
                        break;
                }
            }
        }
    }

    /**
     * Posts the SMS code request. Unlike NetContent, it only reports the outcome and drives the
     * countdown.
     */
    public class NetCotnent extends NetAsyncTask {
        private String result = null;
        private Map<String, String> mParams = null;

        public NetCotnent(Handler pHandler, Map<String, String> pParams) {
            super(pHandler);
            this.mParams = pParams;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], this.mParams);
            if (null != result) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            if (null == result || result.equals("")) {
                return;
            }
            CaptchaValidationResponseDTO responseDTO = MyGson.fromJson(mContext, result, CaptchaValidationResponseDTO.class);
            if (responseDTO != null) {
                // On success the TimeCount is created once and restarted on later requests; any
                // other code just shows the server message.
                if (responseDTO.getRetCode() == 0) {
                    AppToast.showLongText(mContext, getString(R.string.verified_success));
                    if (mTime == null) {
                        mTime = new TimeCount(verifiedBtn);
                    }
                    mTime.start();
                } else {
                    AppToast.showLongText(mContext, responseDTO.getRetMessage());
                }
            }
        }
    }
    /**
     * Receives the messages that the NetAsyncTask subclasses send through the Handler given to
     * their constructors: show a progress dialog, show a toast built from arg1, or dismiss the
     * dialog.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        int type = message.arg1;
                        AppToast.showLongText(mContext, type);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Taps on the root view of the layout hide the soft keyboard; showORhideSoftKeyboard is called
     * only while the keyboard is showing.
     */
    private void setWriteClick() {
        ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SoftKeyboardUtils.isSoftShowing(CreditCardCertificationActivity.this)) {
                            SoftKeyboardUtils.showORhideSoftKeyboard(CreditCardCertificationActivity.this);
                        }
                    }
                });
    }

}
