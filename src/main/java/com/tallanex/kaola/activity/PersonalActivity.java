/*
 * Collects a borrower's details for one of three loan kinds and submits them as a loan order.
 * onCreate reads the loan kind from the launching intent and reveals the matching input section,
 * and area opens a region picker that fills the province and city labels. applicant validates the
 * shared and kind-specific fields, packs them into a LoanRequestDTO, serializes it to JSON and
 * hands it to the inner NetCotnent task. The task posts the request in the background, then shows
 * the server's message and closes the activity when the reply's code is 0. mHandler is given to
 * the task and reacts to progress-dialog and toast message ids.
 */
package com.tallanex.kaola.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.LoanRequestDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.UploadFilesResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.net.SelectAreaInterface;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.AreaDialog;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息
 */
public class PersonalActivity extends BaseActivity {

    TopBarView mTopBar;   //标题
    LinearLayout mllcar;  //车贷填写信息
    LinearLayout mllhouse;  //房产贷填写信息
    LinearLayout mlllife;   //寿险贷填写信息

    EditText mEdt_name;             //姓名
    EditText mEdt_id_card;          //身份证号码
    EditText mEdt_contact_way;      //联系电话
    EditText mEdt_house_property;   //房产性质
    EditText mEdt_house_area;       //房产面积
    EditText mEdt_house_price;      //商业贷款金额
    EditText mEdt_repayment_price;  //月供
    EditText mEdt_car_model;        //车型
    EditText mEdt_car_price;        //金额
    EditText mEdt_car_no;           //车牌号
    EditText mEdt_life_company;     //所缴纳寿险的公司
    EditText mEdt_life_pay;         //年缴费
    TextView marea_province;        //省
    TextView marea_city;            //市

    Button mApplicant;          //申请贷款


    /**
     * Used by the handler and the network task as the context for toasts and the progress dialog.
     */
    private Context mContext = this;
    private AreaDialog dialog;
    /**
     * These three values must match the "display" extra that callers put in the intent; any other
     * value leaves all sections hidden.
     */
    private final int HOUSE_PLAY = 1;  //房产贷
    private final int CAR_PLAY = 2;    //车贷
    private final int LIFE_PLAY = 3;   //寿险贷

    /**
     * Appended to the loan-type letter; nothing in this class changes it, so the submitted types
     * are A1, B1 or C1.
     */
    private int state = 1;             // 贷款类型编号后缀
    private int display = HOUSE_PLAY;  //首页显示(1为房产贷 2为车贷 3寿险贷)
    private String title;
    /**
     * Letter prefix for each loan kind, combined with state to form the loan type code sent to the
     * server.
     */
    private final String HOUSE_LOAN = "A";
    private final String CAR_LOAN = "B";
    private final String LIFE_LOAN = "C";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        // A missing extra falls back to the house loan; an unrecognised value matches no case, so
        // no section is shown, no title is set, and applicant later returns without sending.
        display = getIntent().getIntExtra("display", HOUSE_PLAY);
        title = getIntent().getStringExtra("title");
        switch (display) {
            case HOUSE_PLAY:                            //房产贷
                // Only the house loan takes its title from the intent; if the "title" extra is
                // absent, null is passed to the top bar.
                mTopBar.setTitle(title);
                mllhouse.setVisibility(View.VISIBLE);
                break;
            case LIFE_PLAY:                             //寿险贷
                mTopBar.setTitle(getResources().getString(R.string.life_loan));
                mlllife.setVisibility(View.VISIBLE);
                break;
            case CAR_PLAY:                              //车贷
                mTopBar.setTitle(getResources().getString(R.string.car_loan));
                mllcar.setVisibility(View.VISIBLE);
                break;
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Message ids are resource ids used as constants; for the toast case, arg1 carries the
        // value that is shown.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;
            }
        }
    };


    /**
     * 申请贷款
     */
    void applicant() {
        // Checks run in a fixed order and stop at the first failure: ID card format, phone format,
        // non-empty name, then a chosen city. Each failure shows one toast and sends nothing.
        String mEdt_id_card_st = mEdt_id_card.getText().toString();
        String mEdt_contact_way_st = mEdt_contact_way.getText().toString();
        String mEdt_name_st = mEdt_name.getText().toString();
        if(!FormatTools.checkIdCard(mEdt_id_card_st)){
            AppToast.showLongText(this,getString(R.string.check_id_card));
            return;
        }
        if (!FormatTools.checkPhone(mEdt_contact_way_st)) {
            AppToast.showLongText(this,getString(R.string.correct_phone));
            return;
        }
        if (TextUtils.isEmpty(mEdt_name_st)) {
            AppToast.showLongText(this,getString(R.string.info_complete_photo));
            return;
        }
        // Only the city label is tested; the province text is sent as it stands, even if empty.
        if (marea_city.getText().toString().equals("")) {
            AppToast.showLongText(this,getString(R.string.select_area2));
            return;
        }


        LoanRequestDTO loanRequestDTO = new LoanRequestDTO();
        loanRequestDTO.setMercName(mEdt_name_st);
        loanRequestDTO.setIdCard(mEdt_id_card_st);
        // The merchant id comes from build configuration, not from user input.
        loanRequestDTO.setMercId(BuildConfig.MERC_ID);
        loanRequestDTO.setPhoneNumber(mEdt_contact_way_st);

        loanRequestDTO.setProvince(marea_province.getText().toString());
        loanRequestDTO.setCity(marea_city.getText().toString());
        // At most one of these three blocks runs, selected by display, and each requires all of
        // its fields before setting the loan type. For example, display 2 with model, price and
        // plate filled yields type "B1" plus the car fields. Values are sent as raw text with no
        // number parsing.
        if (display == HOUSE_PLAY) {
            if (TextUtils.isEmpty(mEdt_house_property.getText().toString()) ||
                TextUtils.isEmpty(mEdt_house_area.getText().toString()) ||
                TextUtils.isEmpty(mEdt_house_price.getText().toString()) ||
                TextUtils.isEmpty(mEdt_repayment_price.getText().toString())) {
                AppToast.showLongText(this,getString(R.string.info_complete_photo));
                return;
            }
            loanRequestDTO.setLoanType(HOUSE_LOAN + String.valueOf(state));
            loanRequestDTO.setEstateProperty(mEdt_house_property.getText().toString());
            loanRequestDTO.setEstateArea(mEdt_house_area.getText().toString());
            loanRequestDTO.setEstatePrice(mEdt_house_price.getText().toString());
            loanRequestDTO.setMonthPayment(mEdt_repayment_price.getText().toString());
        }

        if (display == CAR_PLAY) {
            if (TextUtils.isEmpty(mEdt_car_model.getText().toString()) ||
                TextUtils.isEmpty(mEdt_car_price.getText().toString()) ||
                TextUtils.isEmpty(mEdt_car_no.getText().toString())) {
                AppToast.showLongText(this,getString(R.string.info_complete_photo));
                return;
            }
            loanRequestDTO.setLoanType(CAR_LOAN + String.valueOf(state));
            loanRequestDTO.setCarType(mEdt_car_model.getText().toString());
            loanRequestDTO.setCarPay(mEdt_car_price.getText().toString());
            loanRequestDTO.setCarNum(mEdt_car_no.getText().toString());
        }

        if (display == LIFE_PLAY) {
            if (TextUtils.isEmpty(mEdt_life_company.getText().toString()) ||
                TextUtils.isEmpty(mEdt_life_pay.getText().toString())) {
                AppToast.showLongText(this,getString(R.string.info_complete_photo));
                return;
            }
            loanRequestDTO.setLoanType(LIFE_LOAN + String.valueOf(state));
            loanRequestDTO.setInsuranceCompany(mEdt_life_company.getText().toString());
            loanRequestDTO.setYearPayment(mEdt_life_pay.getText().toString());
        }
        // The loan type stays empty only when display held none of the three kinds, so the request
        // is dropped silently.
        if(TextUtils.isEmpty(loanRequestDTO.getLoanType()))return;

        // The whole DTO travels as one JSON string under the single form key requestData and is
        // posted to the loan/loanOrder path.
        String requestData = MyGson.toJson(loanRequestDTO);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", requestData);
        new NetCotnent(mHandler, 0, params).execute("loan/loanOrder");
    }

    /**
     * 选择地址(地址选择)
     */
    public void area() {

        // Each call builds a new dialog and replaces the previous reference. Only the text
        // callbacks are used, writing the chosen names straight into the labels, while the numeric
        // codes are ignored.
        dialog = new AreaDialog(this, R.style.mydialog, new SelectAreaInterface() {
            @Override
            public void provinceTextValueListener(String provinceTextValue) {
                marea_province.setText(provinceTextValue);
            }

            @Override
            public void cityTextValueListener(String cityTextValue) {
                marea_city.setText(cityTextValue);
            }

            @Override
            public void provinceValueListener(int provinceValue) {
            }

            @Override
            public void cityValueListener(int cityValue) {
            }
        });
        dialog.setTitle(getString(R.string.select_area2));
        dialog.show();
    }

    /**
     * 网络请求
     *
     */
    public class NetCotnent extends NetAsyncTask {
        /**
         * Form parameters captured at construction and sent unchanged with the POST.
         */
        private Map<String, String> mParams;
        private int mType = 1;
        /**
         * Raw server reply, written in the background step and read by handleResult afterwards.
         */
        private String result;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.mType = type;
            this.setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... url) throws Exception {
            // url[0] is the endpoint path passed along with the fixed base address. The returned
            // "0" or "1" only signals whether any reply arrived, while the body itself is kept in
            // result.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, url[0], mParams);

            if (result != null)
                return "0";
            else
                return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply ends here with no message; a reply that cannot be parsed into
            // the response type shows the parse-error toast instead.
            if (result != null && !"".equals(result)) {
                UploadFilesResponseDTO uploadFilesResponseDTO = MyGson.fromJson(mContext, result, UploadFilesResponseDTO.class);
                if (uploadFilesResponseDTO != null) {
                    if (!TextUtils.isEmpty(uploadFilesResponseDTO.getRetMessage())) {
                        AppToast.showLongText(mContext, uploadFilesResponseDTO.getRetMessage());
                    }
                    // Code 0 counts as success and closes the activity; any other code leaves the
                    // form open after the message is shown, so the user can correct it.
                    if (uploadFilesResponseDTO.getRetCode() == 0) {
                        finish();
                    }
                } else {
                    AppToast.showShortText(mContext, getResources().getString(R.string.exception_parse));
                }
            }
        }

    }
}
