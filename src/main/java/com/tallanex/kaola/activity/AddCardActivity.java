/*
 * Form screen for binding a bank card. The user enters a card number twice, picks a bank from
 * CardNameListActivity and a province and city from an AreaDialog, and save then checks the inputs
 * and posts them as JSON. Bank choices come back through onActivityResult and area choices through
 * the SelectAreaInterface callbacks; both are held in fields until request builds the DTO.
 * NetCotnent sends the POST through NetAsyncTask, and handleResult turns the reply into a toast or
 * a dialog. On success the screen returns RESULT_OK to its caller and finishes, while mHandler
 * shows progress and messages during the request.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.AddBankCardRequestDTO;
import com.tallanex.kaola.jsondto.AddBankCardResponseDTO;
import com.tallanex.kaola.jsondto.ChangBankCardRuquestDTO;
import com.tallanex.kaola.jsondto.ChangeBankCardResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.net.SelectAreaInterface;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.StringTools;
import com.tallanex.kaola.widget.AreaDialog;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class AddCardActivity extends BaseActivity implements SelectAreaInterface {

    private static final String TAG = "AddCardActivity";

    TopBarView mTopBar;
    TextView mtv_name;
    TextView mbank_name;
    EditText mcardNumOne;
    EditText mBankKey;
    EditText mcardNumTwo;
    TextView marea_province;
    TextView marea_city;
    TextView tv_SearchLisnahng;
    RelativeLayout mlayout_area;
    RelativeLayout mlayout_cardname;
    Button msaveBtn;

    /**
     * The activity itself, used as the Context for progress dialogs, toasts and response parsing.
     */
    private Context mContext = this;
    private String mcardNumOneStr = "";
    private String mcardNumTwoStr = "";

    private String mBankNameStr = "";
    private String mCardNameStr = "";

    /**
     * Read from the FLAG extra in onCreate, defaulting to 1 when the caller sets none.
     */
    private int FLAG;
    /**
     * Card number passed in by the caller; save rejects a first entry equal to it.
     */
    private String cardNum;

    /**
     * Request types: SAVE_CODE posts an add-card request and CHANGE_CODE posts an update-card
     * request; request ignores any other value.
     */
    private static final int SAVE_CODE = 1;
    private static final int CHANGE_CODE = 2;
    private static final int DELETE_ITEM_CODE=3;

    /**
     * Bank code returned by CardNameListActivity with the chosen bank; sent as the bank code in
     * the add request and null until a bank is picked.
     */
    private String backCode;
    private AreaDialog dialog;
    /**
     * Area ids as decimal strings, set by the area dialog callbacks; null until the user picks an
     * area.
     */
    private String provinceId;
    private String cityId;

    /**
     * Acts on the R.id code in msg.what: it shows or dismisses the progress dialog, or toasts the
     * string resource whose id is in arg1. Unknown codes are ignored.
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
                                .showLongText(mContext, msg.arg1);
                    break;
                default:
                    break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_card);
        // Must run after setContentView so the bound views exist; every view field is null before
        // this call.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.add_card));


        Intent i = getIntent();
        FLAG = i.getIntExtra(
                "FLAG", 1);

        cardNum = i.getStringExtra("cardNum");


            mtv_name.setText(BuildConfig.USER_NAME);

        tv_SearchLisnahng.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        FormatTools.bankCardNumAddSpace(mcardNumOne);

        FormatTools.bankCardNumAddSpace(mcardNumTwo);
    }

    /**
     * Opens AssistActivity with display set to 13 and expects no result back.
     */
    public void lianhangNum() {
        Intent i = new Intent(this, AssistActivity.class);
        i.putExtra("display",
                13);
        startActivity(i);
    }


    /**
     * Builds the DTO for the given type, wraps its JSON under the single requestData key and
     * starts a NetCotnent task whose only execute argument is the action path. The type goes with
     * the task so handleResult knows which response DTO to parse.
     */
    private void request(int type) {
        if (type == SAVE_CODE) {
            AddBankCardRequestDTO dto = new AddBankCardRequestDTO();
            dto.setHeadquartersName(mBankNameStr);
            dto.setBankCardNumber(mcardNumTwoStr);
            dto.setCityId(cityId);
            dto.setBankCode(backCode);
            dto.setProvinceId(provinceId);
            String requestDataStr = MyGson.toJson(dto);

            Map<String, String> param = new HashMap<String, String>();
            param.put("requestData", requestDataStr);

            new NetCotnent(mHandler, type, param).execute("pmsMerchantBindingcardInfoAction/addBankCard.action");
        }

        // The update request carries the bank name, the trimmed holder name from the name label
        // and the second card number; area ids and bank code are not sent.
        if (type == CHANGE_CODE) {
            ChangBankCardRuquestDTO dto = new ChangBankCardRuquestDTO();
            dto.setBankname(mBankNameStr);
            dto.setSettlenentname(mtv_name.getText().toString().trim());
            dto.setClrmerc(mcardNumTwoStr);
            String requestDataStr = MyGson.toJson(dto);

            Map<String, String> param = new HashMap<String, String>();
            param.put("requestData", requestDataStr);

            new NetCotnent(mHandler, type, param).execute("lklMerchantBusinessAction/updateBankCard.action");
        }

    }

    /**
     * One task per request: handleNetworkProcess stores the raw reply in result, and handleResult
     * later parses it according to mType.
     */
    public class NetCotnent extends NetAsyncTask {
        private String result;
        private int mType = SAVE_CODE;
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
            // A null or empty reply is dropped without a message; handleNetworkProcess has already
            // reported it as status 1.
            if (result != null && !"".equals(result)) {

                if (mType == SAVE_CODE) {
                    AddBankCardResponseDTO dto = MyGson.fromJson(
                            mContext, this.result, AddBankCardResponseDTO.class);
                    if (dto != null) {
                        // A retCode of 0 means success; any other code shows the server's
                        // retMessage and keeps the form open.
                        if (dto.getRetCode() == 0) {
                            AppToast.showLongText(
                                    AddCardActivity.this,
                                    getString(R.string.add_success));
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            AppToast.showLongText(
                                    mContext, dto.getRetMessage());
                        }

                    }
                } else if (mType == CHANGE_CODE) {
                    ChangeBankCardResponseDTO dto = MyGson.fromJson(
                            mContext, this.result, ChangeBankCardResponseDTO.class);
                    if (dto != null) {
                        if (dto.getRetCode() == 0) {
                            // On success the update path waits for the user to press the dialog's
                            // button before returning RESULT_OK and finishing, while the add path
                            // finishes at once.
                            AlertDialog.Builder builder = new AlertDialog.Builder(AddCardActivity.this);
                            builder.setTitle("\u63d0\u793a");
                            builder.setMessage(dto.getRetMessage());
                            builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    AddCardActivity.this.setResult(Activity.RESULT_OK, intent);
                                    AddCardActivity.this.finish();
                                }
                            });
                            builder.create().show();
                        } else {
                            AppToast.showLongText(mContext, dto.getRetMessage());
                        }

                    }
                }
            }
        }

        @Override
        protected String handleNetworkProcess(String... param) throws Exception {
            // param[0] is the action path given to execute; the status is "0" when any reply came
            // back and "1" when none did.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, param[0], mParams);
            return result != null ? "0" : "1";
        }

    }

    public void cardNameList() {
        Intent intent = new Intent(this, CardNameListActivity.class);
        // Request code 1 is matched in onActivityResult to read the chosen bank.
        startActivityForResult(intent, 1);
    }

    public void area() {
        dialog = new AreaDialog(this, R.style.mydialog, this);
        dialog.show();
    }

    /**
     * Validates in a fixed order and shows only the first failure: first card present and valid,
     * second card present, first card different from cardNum, city chosen, both entries equal,
     * second card valid, bank chosen. For example, the same valid number typed twice, with a city
     * and a bank picked, reaches request(CHANGE_CODE).
     */
    public void save() {
        mBankNameStr = mbank_name.getText().toString();
        mcardNumTwoStr = StringTools.subString(mcardNumTwo.getText().toString());
        mcardNumOneStr = StringTools.subString(mcardNumOne.getText().toString());

        if (mcardNumOneStr.equals("")) {
            AppToast.showLongText(this, getString(R.string.inputCardOne));
        } else if (!FormatTools.checkBankCard(mcardNumOneStr)) {
            AppToast.showLongText(this,
                    getString(R.string.error_cardnum));
        } else if (mcardNumTwoStr.equals("")) {
            AppToast.showLongText(this, getString(R.string.inputCardTwo));

        } else if (mcardNumOneStr.equals(cardNum)) {
            AppToast.makeToast(mContext, "该银行卡已绑定");
        } else if (marea_city.getText().toString().equals("")){
            AppToast.showLongText(this, getString(R.string.open_city));
        }else if (!mcardNumOneStr.equals(mcardNumTwoStr)) {
            AppToast.showLongText(this,
                    getString(R.string.inputCardEquals));
        } else if (!FormatTools.checkBankCard(StringTools.subString(mcardNumTwoStr))) {
            AppToast.showLongText(this,
                    getString(R.string.error_cardnum));
        } else if (mbank_name.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.select_bankname));
        }else {
            request(CHANGE_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only when the picker returned RESULT_OK, so a cancelled picker leaves the
        // earlier bank and code in place.
        if (resultCode == RESULT_OK && (requestCode == 1)) {
            mbank_name.setText(data.getStringExtra("cardName"));
            backCode = data.getStringExtra("bankCode");
        }

    }


    /**
     * Ids are stored as strings for the DTO, e.g. value 11 becomes "11".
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
