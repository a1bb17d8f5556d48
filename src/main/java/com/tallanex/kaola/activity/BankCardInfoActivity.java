/*
 * Collects a credit card number and bank, and a debit card number and bank, checks them, and
 * submits them with the applicant data carried in the launching intent's extras. Bank names come
 * from a CommentDialog whose choice returns through the SelectInter callback. The type field
 * remembers which card the open dialog serves. next() validates in a fixed order and then calls
 * requestBorrow, which posts JSON through the NetCotnent task. On a zero return code, the same
 * extras bundle, with the returned card numbers added, is forwarded to ApplyResultActivity. View
 * fields are filled by the generated binding class.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.AddAlsoForYouToApplyForRequestDTO;
import com.tallanex.kaola.jsondto.AddAlsoForYouToApplyForResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.net.SelectInter;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.StringTools;
import com.tallanex.kaola.widget.CommentDialog;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行卡信息
 */
public class BankCardInfoActivity extends BaseActivity implements SelectInter {
    /**
     * Same object as this; kept as a field so the handler and the inner task can reach the
     * activity as a Context.
     */
    private Context mContext = this;

    private static final String TAG = "BankCardInfoActivity";
    TopBarView mTopBar;
    TextView mtv_name;
    EditText medt_cardnum;
    EditText medt_debit;
    TextView mopenbank;
    TextView mtv_debit_openbank;
    TextView mtv_agree;
    RelativeLayout mrl_openbank;
    RelativeLayout mrl_debit_openbank;
    CheckBox mCheckBox;
    Button mNextBtn;

    /**
     * Snapshots of the four inputs taken by next(); requestBorrow reads these rather than the
     * views, so it must run after next() has set them.
     */
    private String medt_cardnumStr;
    private String mopenbankStr;
    private String medt_debitStr;
    private String mtv_debit_openbankStr;
    private CommentDialog dialog;
    /**
     * Fixed list of five bank names shown by both pickers; filled once in onCreate by setData.
     */
    private List<String> dataOpenbank;
    /**
     * Which picker is open: 1 for the credit card bank (address), 2 for the debit card bank
     * (education); read by textValueListener.
     */
    private int type;
    /**
     * Extras from the launching intent; read to build the request, then reused with two added keys
     * as the extras for the result screen.
     */
    private Bundle mBundle;
    /**
     * Tag handed to NetCotnent and compared in handleResult to route the response; a response with
     * any other tag is ignored there.
     */
    private static final int REQUEST_CODE = 0;
    /**
     * Handles the UI messages from the network task, which is given this handler: a toast whose
     * text comes from arg1, or showing and hiding the shared progress dialog. The null checks skip
     * the toast and the dialog when there is no context.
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
        setContentView(R.layout.bankcard_info);
        //ButterKnife
        ButterKnife.bind(this);
        // mTopBar is only set by the binding run in ButterKnife.bind above, so this and every
        // later view access must come after it.
        mTopBar.setActivity(this);
        //添加到要关闭的Activity
        CloseActivity.add(BankCardInfoActivity.this);
        // Also registered with the application object, besides the CloseActivity list above.
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.bankcard_info));
        mBundle = getIntent().getExtras();
        // The cardholder name is not typed in; it shows BuildConfig.USER_NAME, the same value sent
        // as the cardholder name in requestBorrow.
        mtv_name.setText(BuildConfig.USER_NAME);
        // Both card inputs get the FormatTools formatting; their text is passed through
        // StringTools.subString before the format check and before sending, while the empty checks
        // use the raw text.
        FormatTools.bankCardNumAddSpace(medt_cardnum);
        FormatTools.bankCardNumAddSpace(medt_debit);
        setData();
    }

    private void setData(){
        dataOpenbank = new ArrayList<>();
        dataOpenbank.add("中国银行");
        dataOpenbank.add("建设银行");
        dataOpenbank.add("农业银行");
        dataOpenbank.add("工商银行");
        dataOpenbank.add("交通银行");
    }

    /**
     * Opens the bank picker for the credit card; type is set to 1 after show(), and
     * textValueListener then writes the choice into mopenbank.
     */
    public void address(){
        dialog = new CommentDialog(this, R.style.mydialog, dataOpenbank,this);
        dialog.show();
        dialog.setTitle(getResources().getString(R.string.open_bank));
        type = 1;
    }
    /**
     * Same picker, list and title as address(), but type 2 routes the choice to the debit card
     * bank field.
     */
    public void education(){
        dialog = new CommentDialog(this, R.style.mydialog, dataOpenbank,this);
        dialog.show();
        dialog.setTitle(getResources().getString(R.string.open_bank));
        type = 2;
    }
    /**
     * Bound to the agreement text, so tapping the text flips the checkbox state.
     */
    public void pinClick() {
        if (!mCheckBox.isChecked()) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }
    }

    /**
     * Shows a toast for the first failing check and stops there. The order is: credit number
     * empty, credit number format, credit bank, debit number empty, debit number format, debit
     * bank, agreement checkbox. For example, a valid credit card with no bank chosen shows the
     * open_bank text even if the debit fields are also empty. Only when all seven pass is the
     * request sent.
     */
    public void next() {
        medt_cardnumStr = medt_cardnum.getText().toString();
        mopenbankStr = mopenbank.getText().toString();
        medt_debitStr = medt_debit.getText().toString();
        mtv_debit_openbankStr = mtv_debit_openbank.getText().toString();
        if (medt_cardnumStr.equals("")) {
            AppToast.showLongText(this, getString(R.string.inputCardOne));
        } else if (!FormatTools.validateCreditCard(StringTools.subString(medt_cardnumStr))) {
            AppToast.showLongText(this, getString(R.string.error_cardnum));
        } else if (mopenbankStr.equals("")) {
            AppToast.showLongText(this, getString(R.string.open_bank));
        }else if (medt_debitStr.equals("")) {
            AppToast.showLongText(this, getString(R.string.inputCardOne));
        }else if (!FormatTools.checkBankCard(StringTools.subString(medt_debitStr))) {
            AppToast.showLongText(this, getString(R.string.error_cardnum));
        }else if (mtv_debit_openbankStr.equals("")) {
            AppToast.showLongText(this, getString(R.string.open_bank));
        }else if (!mCheckBox.isChecked()) {
            AppToast.showLongText(mContext, getString(R.string.reader));
        }  else {
            requestBorrow(REQUEST_CODE);
        }
    }
    /**
     * 请求
     * @param resultType
     */
    private void requestBorrow(int resultType) {
        // Applicant details come from the extras under the previous screen's keys, including
        // "emil" for the email; a key that is absent puts null into the DTO.
        AddAlsoForYouToApplyForRequestDTO dto = new AddAlsoForYouToApplyForRequestDTO();
        dto.setAmount(mBundle.getString("money"));
        dto.setCycle(mBundle.getString("cycle"));
        dto.setHousingcity(mBundle.getString("address"));
        dto.setResidentialfloor(mBundle.getString("row"));
        dto.setHighesteducation(mBundle.getString("education"));
        dto.setEmail(mBundle.getString("emil"));
        dto.setUnitname(mBundle.getString("company_name"));
        dto.setUnitphone(mBundle.getString("company_num"));
        dto.setUnitcity(mBundle.getString("company_city"));
        dto.setUnitfloor(mBundle.getString("company_address"));
        dto.setPosition(mBundle.getString("position"));
        dto.setMonthlyincome(mBundle.getString("income"));
        dto.setImmediatefamilyname(mBundle.getString("relative_name"));
        dto.setImmediatefamilyphone(mBundle.getString("relative_num"));
        dto.setCardholdername(BuildConfig.USER_NAME);
        dto.setCreditcardnumber(StringTools.subString(medt_cardnumStr));
        dto.setCreditcardaccount(mopenbankStr);
        dto.setDebitcardnumber(StringTools.subString(medt_debitStr));
        dto.setDebitcardaccount(mtv_debit_openbankStr);
        // The whole DTO becomes one JSON string, sent as the single form parameter requestData.
        String json = MyGson.toJson(dto);
        Map<String,String> params = new HashMap<>();
        params.put("requestData", json);
        // The action path is the only execute argument and reaches handleNetworkProcess as
        // params[0].
        new NetCotnent(mHandler, resultType, params)
                .execute(new String[] {"forYouAlsoAction/addAlsoForYouToApplyFor.action"});
    }
    //..请求结果处理...
    public class NetCotnent extends NetAsyncTask {
        private int mType = 1;
        private Map<String,String> mParams;
        private String result;

        public NetCotnent(Handler handler, int type, Map<String,String> params) {
            super(handler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {}

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
                    params[0],mParams);
            if(result != null){
                return "0";
            }else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {

            // A null or empty response, another tag, or a DTO that parses to null ends here with
            // no message.
            if(result !=null && !"".equals(result)){
                if (mType == REQUEST_CODE){
                    AddAlsoForYouToApplyForResponseDTO dto = MyGson.fromJson(mContext,result,AddAlsoForYouToApplyForResponseDTO.class);
                    if (dto != null){
                        // On retCode 0 the returned card numbers are added to mBundle, so the
                        // result screen gets every earlier extra plus open_card_num and
                        // debit_card_num; any other code toasts the server's retMessage.
                        if (dto.getRetCode() == 0){
                            Intent intent = new Intent(mContext, ApplyResultActivity.class);
                            mBundle.putString("open_card_num",dto.getCreditcardnumber());
                            mBundle.putString("debit_card_num",dto.getDebitcardnumber());
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        }else{
                            AppToast.showLongText(mContext,dto.getRetMessage());
                        }
                    }
                }
            }
        }

    }

    @Override
    public void textValueListener(String textValue) {
        // Writes the picked bank into the field of the picker last opened; any type other than 1
        // goes to the debit bank field.
        if (type == 1){
            mopenbank.setText(textValue);
        }else{
            mtv_debit_openbank.setText(textValue);
        }

    }

    @Override
    public void positionValueListener(int position) {

    }
}
