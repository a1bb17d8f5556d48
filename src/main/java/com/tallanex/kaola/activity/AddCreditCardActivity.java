/*
 * Form screen for adding a credit card. The user types a card number and holder name, picks a bank
 * from CardNameListActivity and a province and city from an AreaDialog, and next validates the
 * fields and posts them as JSON. The bank and area choices arrive through onActivityResult and the
 * SelectAreaInterface callbacks and wait in fields until request builds the DTO. NetCotnent sends
 * the POST through NetAsyncTask and parses the reply: a retCode of 0 returns RESULT_OK to the
 * caller and finishes, and any other code shows the server's message. The activity registers
 * itself with InitApplication and CloseActivity when created.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.AddCreditCardRequestDTO;
import com.tallanex.kaola.jsondto.AddCreditCardResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.net.SelectAreaInterface;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.StringTools;
import com.tallanex.kaola.widget.AreaDialog;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class AddCreditCardActivity extends BaseActivity implements SelectAreaInterface {
    private static final String TAG = "AddCreditCardActivity";
    TopBarView mTopBar;
    TextView mbank_name;
    EditText mcardNumOne;
    TextView mname;
    TextView marea_province;
    TextView marea_city;
    RelativeLayout mlayout_area;
    RelativeLayout mlayout_cardname;
    Button mnextBtn;

    private Context mContext = this;
    /**
     * Extras of the starting intent, captured in onCreate; null when the intent carried none.
     */
    private Bundle mBundle = null;
    private String mcardNumOneStr = "";
    private String mnameStr = "";

    private String mBankNameStr = "";
    private String mCardNameStr = "";

    /**
     * Request code for the bank picker, and also the type of the only request this screen sends.
     */
    private static final int CARD_CODE = 1;

    private AreaDialog dialog;
    private String provinceId;
    private String cityId;

    /**
     * Shows or dismisses the progress dialog, or toasts the string resource whose id is in arg1,
     * according to the R.id code in msg.what; other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null)
                        AppToast
                                .showLongText(mContext,
                                        msg.arg1);
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Bank code from the picker, sent as the bank id; null until a bank is chosen.
     */
    private String backCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_credit_card);
        ButterKnife.bind(this);
        mBundle = getIntent().getExtras();
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.add_credit_card));
        CloseActivity.add(this);
        FormatTools.bankCardNumAddSpace(mcardNumOne);
    }

    public void cardNameList() {
        Intent intent = new Intent(this, CardNameListActivity.class);
        startActivityForResult(intent, CARD_CODE);
    }

    public void area() {
        dialog = new AreaDialog(this, R.style.mydialog, this);
        dialog.show();
    }

    public void next() {
        mBankNameStr = mbank_name.getText().toString();
        mnameStr = mname.getText().toString();
        mcardNumOneStr = mcardNumOne.getText().toString();
        // Removes the spaces from the typed number before it is checked and sent, e.g. "1234 5678"
        // becomes "12345678".
        mcardNumOneStr = mcardNumOneStr.replaceAll(" ", "");
        // Checks stop at the first failure in this order: number present, number passes
        // validateCreditCard, name present, province chosen, bank chosen. The city is not checked
        // on its own.
        if (mcardNumOneStr.equals("")) {
            AppToast.showLongText(this, getString(R.string.inputCardOne));
        } else if (!FormatTools.validateCreditCard(StringTools.subString(mcardNumOneStr))) {
            AppToast.showLongText(this, getString(R.string.error_cardnum));
        } else if (mnameStr.equals("")) {
            AppToast.showLongText(this, getString(R.string.empty_name));
        } else if (marea_province.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.select_area));
        } else if (mBankNameStr.equals("")) {
            AppToast.showLongText(this, getString(R.string.select_bankname));
        } else {
            request(CARD_CODE);
        }
    }

    /**
     * type only selects how the reply is handled; the body is always the credit card add DTO,
     * serialized under requestData.
     */
    private void request(int type) {

        AddCreditCardRequestDTO dto = new AddCreditCardRequestDTO();
        dto.setBankCardNumber(mcardNumOneStr);
        dto.setBankId(backCode);
        dto.setBankName(mBankNameStr);
        dto.setCardHolderName(mnameStr);
        dto.setCityId(cityId);
        dto.setProvinceId(provinceId);
        String requestDataStr = MyGson.toJson(dto);

        Map<String, String> param = new HashMap<String, String>();
        param.put("requestData", requestDataStr);

        new NetCotnent(mHandler, type, param).execute("creditCardPaymentsAction/addCreditCard.action");
    }

    public class NetCotnent extends NetAsyncTask {
        private String result;
        private int mType = CARD_CODE;
        private Map<String, String> mParams = null;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            // A null or empty reply is ignored, and so is a reply that parses to a null DTO or any
            // type other than CARD_CODE.
            if (result != null && !"".equals(result)) {
                AddCreditCardResponseDTO dto = MyGson.fromJson(mContext, this.result, AddCreditCardResponseDTO.class);
                if (mType == CARD_CODE && dto != null) {

                    if (dto.getRetCode() == 0) {
                        AppToast.showLongText(AddCreditCardActivity.this, getString(R.string.add_success));
                        dto.getCardHolderName();
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }

                }
            }
        }

        @Override
        protected String handleNetworkProcess(String... param) throws Exception {
            // param[0] is the action path given to execute; the returned "0" or "1" only says
            // whether any reply arrived, not whether the server accepted the card.
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, param[0], mParams);
            return result != null ? "0" : "1";
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the bank picker updates the bank; cancelling leaves the
        // earlier choice in place.
        if (resultCode == RESULT_OK && (requestCode == CARD_CODE)) {
            mbank_name.setText(data.getStringExtra("cardName"));
            backCode = data.getStringExtra("bankCode");

        }

    }

    /**
     * Ids are kept as decimal strings for the DTO, e.g. 32 becomes "32".
     */
    @Override
    public void provinceValueListener(int value) {
        provinceId = value + "";
    }

    @Override
    public void cityValueListener(int value) {
        cityId = value + "";
    }

    @Override
    public void provinceTextValueListener(String text) {
        marea_province.setText(text);
    }

    @Override
    public void cityTextValueListener(String text) {
        marea_city.setText(text);
    }
}
