/*
 * Shows the details of a repayment, activation or balance business, with the screen layout chosen
 * by the business_code extra, and sends the confirm button down one of three payment paths. For
 * card payment it asks for the merchant's bound POS list, gets a POS type from the first serial
 * number or from the POS picker's result, and forwards the intent extras plus pos_type and posSn
 * to PosPay1Activity. For balance payment it fetches the account balance and opens
 * PayByAccountActivity only when the amount is covered. With neither radio checked, it first
 * checks a typed activation code if no POS is bound, then fetches legal-person data and opens
 * NoCardPayActivity. Every request goes through the inner NetCotnent task, whose handleResult
 * branches on the request code; the shared mBundle gathers extras across these steps.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.pay.PosPay1Activity;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.AccessPersonalInformationRequestDTO;
import com.tallanex.kaola.jsondto.AccessPersonalInformationResponseDTO;
import com.tallanex.kaola.jsondto.LegalPersonInformationResponseDTO;
import com.tallanex.kaola.jsondto.MerchantsTheBindingPosResponseDTO;
import com.tallanex.kaola.jsondto.MerchantsThePmsPosInfoResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.SnPmsPosInfoRequestDTO;
import com.tallanex.kaola.jsondto.SnPmsPosInfoResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.CommentDialog;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 还款、激活、余额  详情界面
 */
public class RepaymentsDetailsActivity extends BaseActivity {
    private static final String TAG = "RepaymentsDetailsActivity";
    private Context mContext = this;
    /**
     * Handles the progress-dialog and toast messages; the what values are view ids used as message
     * codes, and for ui_show_text, arg1 is passed straight to showLongText.
     */
    private Handler mHandler = new Handler() {
        @Override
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
                default:
                    break;
            }
        }
    };

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.repayments_rg)
    RadioGroup mrepayments_rg;
    @BindView(R.id.tv_business_name)
    TextView mtv_business_name;
    @BindView(R.id.ll_consume_money)
    LinearLayout mConsumeMoney;
    @BindView(R.id.tv_money)
    TextView mtv_money;
    @BindView(R.id.pos_name)
    TextView pos_name;
    @BindView(R.id.radio_left)
    RadioButton mradio_left;
    @BindView(R.id.confirmBtn)
    Button mconfirmBt;
    @BindView(R.id.select_pos)
    LinearLayout melect_pos;//选择pos 卡类型
    @BindView(R.id.edit_input)
    RelativeLayout edit_input;//输入激活码
    @BindView(R.id.activation_code)
    EditText activation_code;//激活码输入框

    private Bundle mBundle;
    private CommentDialog dialog;

    /**
     * Request codes: each one picks both the endpoint and body in request() and the parsing branch
     * in NetCotnent.handleResult.
     */
    private static final int INFO_CODE = 1;
    private static final int NO_CARD_INFO_CODE = 2;//无卡支付查询商户信息
    private static final int IS_POS_BIND_CODE = 3;//查询商户绑定pos信息
    private static final int BIND_POS_CODE = 4;// 绑定pos信息

    private String mGrade;
    private String mType;
    private String money;//支付金额
    /**
     * Set by setPosType or from PosTypeActivity's result and forwarded as pos_type; it stays 0,
     * the field default, if neither sets it.
     */
    private int type;//pos类型
    /**
     * Serial number of the first bound POS; null until an IS_POS_BIND_CODE reply brings a
     * non-empty list.
     */
    private String sn;//pos 流水号
    private String activationCode;//激活码
    private String realMoney;// 实际消费金额
    /**
     * Decides the no-card path in confirm: null or empty means the activation code must be checked
     * first.
     */
    private List<MerchantsThePmsPosInfoResponseDTO> info;//商户绑定POS列表
    private List<String> data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repayments_details);
        ButterKnife.bind(this);
        mBundle = getIntent().getExtras();
        mTopBar.setActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.repayments_detials));
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        // money may be absent, which hides nothing here, but the balance path later parses it with
        // getFormatAmt.
        money = mBundle.getString("money");
        if (!TextUtils.isEmpty(money)) {
            mtv_money.setText(FormatTools.getFormatAmt(money) + "元");
        }

        // Calls equals on business_code directly, so the extras must carry it. A013 or A513 show
        // the POS picker and hide the code input; A018 restyles the left radio as balance and
        // hides the amount row; any other code hides the left radio, the picker and the code
        // input.
        if ((mBundle.getString("business_code").equals("A013")) ||  (mBundle.getString("business_code").equals("A513"))) {//选择参考交易码，设置界面状态
            edit_input.setVisibility(View.GONE);
            melect_pos.setVisibility(View.VISIBLE);
        } else if (mBundle.getString("business_code").equals("A018")) {//余额保证金
            mradio_left.setBackgroundResource(R.drawable.balance_press);
            mConsumeMoney.setVisibility(View.GONE);
            mTopBar.setTitle(getResources().getString(R.string.pos_balance_title));
        } else {
            mradio_left.setVisibility(View.GONE);
            melect_pos.setVisibility(View.GONE);
            edit_input.setVisibility(View.GONE);
        }

        setRadioListener();
    }

    /**
     * Also fills in the business name. Checking radio_left shows the picker and queries the bound
     * POS list. Because the listener does not fire for a check that already exists, the same query
     * is sent at once if radio_left is already checked.
     */
    private void setRadioListener() {
        mtv_business_name.setText(mBundle.getString("business_name"));
        Log.d("==============",mBundle.getString("business_code"));
        mrepayments_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_left://选择刷卡消费
                        edit_input.setVisibility(View.GONE);
                        melect_pos.setVisibility(View.VISIBLE);
                        request(IS_POS_BIND_CODE);//刷卡支付
                        break;
                }
            }
        });

        if (mradio_left.isChecked()) {
            request(IS_POS_BIND_CODE);//刷卡支付
        }

    }

    /**
     * Sends one POST per call through NetCotnent. INFO_CODE sends the saved login phone, or an
     * empty string if none was saved. BIND_POS_CODE sends activationCode as the sn.
     * IS_POS_BIND_CODE sends no params. NO_CARD_INFO_CODE has no branch of its own, so it falls to
     * the last one and queries legal-person information.
     */
    private void request(int code) {
        if (code == INFO_CODE) {
            AccessPersonalInformationRequestDTO requestDTO = new AccessPersonalInformationRequestDTO();
            SharedPreferences preferences = getSharedPreferences("ouda.preferences", Context.MODE_PRIVATE);//登录时保存的数据
            String mobile_no = preferences.getString("login_phone", "");// 手机登录名

            requestDTO.setMobilePhone(mobile_no);//true,手机登录名
            String json = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", json);
            new NetCotnent(mHandler, code, params).execute("ViewKyMerchantinfoAction/merchantQuery.action");
        } else if (code == IS_POS_BIND_CODE) {//查询商户绑定pos信息显示界面
            new NetCotnent(mHandler, code, null).execute("pmsMerchantPosAction/searchMerchantPosInfo.action");
        } else if (code == BIND_POS_CODE) {//验证pos机是否合法
            SnPmsPosInfoRequestDTO dto = new SnPmsPosInfoRequestDTO();
            dto.setSn(activationCode);
            String content = MyGson.toJson(dto);
            AppLog.i("检测POS请求：", content);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", content);
            new NetCotnent(mHandler, code, params).execute("PmsPosInfoAction/querySnTBusinessPos.action");

        } else {//查询法人信息
            new NetCotnent(mHandler, code, null).execute("commonAction/legalPersonInformationAction.action");
        }
    }

    /**
     * 根据sn 码判断pos机类型
     *
     * @param sn
     */
    public void setPosType(String sn) {
        // Compares the four characters at indexes 2 to 5; for example "AB0003..." gives "0003" and
        // type 2. A serial starting with 100008 yields "0008", which matches no code, so it
        // reaches the prefix test and gets type 4. With no match, type keeps its old value and the
        // picker is shown so the user chooses.
        String str = sn.substring(2, 6);
        if (str.equals("0011")) {
            type = 0;
        } else if (str.equals("0001") || str.equals("0004")) {
            type = 6;
        } else if (str.equals("0003")) {
            type = 2;
        } else if (str.equals("0006")) {
            type = 3;
        } else if (str.equals("0007") || str.equals("0009")) {
            type = 1;
        } else if (sn.startsWith("100008")) {
            type = 4;
        } else {
            melect_pos.setVisibility(View.VISIBLE);//选择加载pos类型
        }
    }

    /**
     * 根据选择类型跳转
     */
    public void confirm() {
        // Branches on the checked radio: radio_left means card, radio_balance means balance, and
        // anything else is treated as no-card.
        String pos_name_str = pos_name.getText().toString();
        if (mradio_left.isChecked()) {// 刷卡还款
            AppLog.i(TAG, "刷卡支付");
            // When the picker is visible a POS name is required; pos_name is only filled by
            // onActivityResult.
            if (melect_pos.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(pos_name_str)) {
                    AppToast.showLongText(mContext, getString(R.string.select_pos));
                    return;
                } else {
                    intentTo();
                }
            } else {
                intentTo();
            }
        } else if (mrepayments_rg.getCheckedRadioButtonId() == R.id.radio_balance) {//余额支付
            request(INFO_CODE);
        } else {//无卡支付
            // With no bound POS, the typed code is checked through BIND_POS_CODE, whose success
            // reply chains into NO_CARD_INFO_CODE; with a bound POS that check is skipped.
            if (info == null || info.isEmpty()) {
                activationCode = activation_code.getText().toString();
                if (TextUtils.isEmpty(activationCode) || activationCode == null) {
                    AppToast.showLongText(mContext, getString(R.string.input_activation_code));
                } else {
                    request(BIND_POS_CODE);//输入激活码
                }
            } else {// 商户绑定POS，直接进行支付
                request(NO_CARD_INFO_CODE);
            }
        }
    }

    /**
     * 跳转刷卡支付
     */
    private void intentTo() {
        // Writes into mBundle itself, so pos_type and posSn stay in it for any later intent built
        // from the same bundle.
        Intent intent = new Intent(mContext, PosPay1Activity.class);
        int mGrade = mBundle.getInt("deal_grade");
        // type is 0 and sn null if neither the bound-POS query nor the picker supplied them.
        mBundle.putInt("pos_type", type);
        mBundle.putString("posSn", sn);
        intent.putExtras(mBundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 跳转到选择 pos 界面
     */
    public void selectPos() {

        Intent intent = new Intent(this, PosTypeActivity.class);

        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // 根据上面发送过去的请求码来区别
            type = data.getIntExtra("type", 0);
            pos_name.setText(data.getStringExtra("posName"));
            // Picker type 5 is mapped to 4, the value setPosType gives a 100008 serial; a missing
            // type extra reads as 0.
            if (type == 5) {
                type = 4;
            }
        }
    }

    /**
     * Runs one POST against ActionOfUrl.JsonAction.POST_URL with the action path passed to execute
     * and mParams, keeps the raw body in result, and parses it in handleResult. As an inner class
     * it reads and writes the activity's mBundle, info, sn and type, and starts the next
     * activities.
     */
    public class NetCotnent extends NetAsyncTask {
        private int mType = INFO_CODE;
        private String result;
        private Map<String, String> mParams;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            // Returns "0" for any non-null body and "1" for null; handleResult reads result
            // itself, so an empty body counts as "0" there but is then ignored.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {

            // A null or empty result does nothing, with no toast.
            if (result != null && !"".equals(result)) {
                final AccessPersonalInformationResponseDTO responseDTO;
                switch (mType) {
                    case INFO_CODE://余额支付
                        responseDTO = MyGson.fromJson(mContext, result, AccessPersonalInformationResponseDTO.class);
                        if (responseDTO != null) {
                            // A non-zero retCode is dropped without a message here, unlike the
                            // other branches.
                            if (responseDTO.getRetCode() == 0) {
                                // Both sides are parsed as floats and equal values pass; for
                                // example a formatted amount of 100.00 against a balance of 100.00
                                // opens PayByAccountActivity.
                                if (Float.parseFloat(FormatTools.getFormatAmt(money)) <= Float.parseFloat(responseDTO.getBalance())) {
                                    Intent intent = new Intent(mContext, PayByAccountActivity.class);
                                    mBundle.putString("money", money);
                                    intent.putExtras(mBundle);
                                    startActivity(intent);
                                } else {
                                    AppToast.showLongText(mContext, getString(R.string.no_remain_money));
                                }

                            }
                        }
                        break;
                    case NO_CARD_INFO_CODE://不使用可用余额显示信息,直接去无卡支付
                        final LegalPersonInformationResponseDTO responseDTOs = MyGson.fromJson(mContext, result, LegalPersonInformationResponseDTO.class);
                        if (responseDTOs != null) {
                            // On success the legal person's id number and name travel on as userId
                            // and real_name.
                            if (responseDTOs.getRetCode() == 0) {
                                Intent intent = new Intent(mContext, NoCardPayActivity.class);
                                mBundle.putString("money", money);
                                mBundle.putString("userId", responseDTOs.getCrpIdNo());
                                mBundle.putString("real_name", responseDTOs.getCrpNm());
                                intent.putExtras(mBundle);
                                startActivity(intent);
                            } else {
                                AppToast.showLongText(mContext, responseDTOs.getRetMessage());
                            }
                        }
                        break;

                    case IS_POS_BIND_CODE://查询商户绑定pos信息显示界面
                        final MerchantsTheBindingPosResponseDTO respnseDTOs = MyGson.fromJson(mContext, result, MerchantsTheBindingPosResponseDTO.class);
                        if (respnseDTOs != null) {
                            if (respnseDTOs.getRetCode() == 0) {
                                // Each response replaces info. Only the first entry's serial
                                // number is used as sn. An sn that is too
                                // short throws, is swallowed, and leaves sn and type as they were.
                                info = respnseDTOs.getPmsPosInfo();
                                if (info != null && !info.isEmpty()) {// pos机信息
                                    edit_input.setVisibility(View.GONE);
                                    try {
                                        sn = info.get(0).getSerialno();
                                        // type is only derived while card payment is selected;
                                        // otherwise sn is stored for intentTo but type is left
                                        // untouched.
                                        if (mradio_left.isChecked()) {
                                            setPosType(sn);
                                        }
                                    } catch (Exception e) {
                                    }
                                } else {// 激活码 输入框 显示
                                    // With no bound POS the activation-code input appears;
                                    // confirm's no-card path reads it.
                                    edit_input.setVisibility(View.VISIBLE);
                                }
                            } else {
                                AppToast.showLongText(mContext, respnseDTOs.getRetMessage());
                            }
                        }
                        break;

                    case BIND_POS_CODE://绑定pos
                        final SnPmsPosInfoResponseDTO response = MyGson.fromJson(mContext, result, SnPmsPosInfoResponseDTO.class);
                        if (response != null) {
                            // Only retCode 51 continues, chaining to NO_CARD_INFO_CODE, which
                            // opens NoCardPayActivity on success; any other code shows the
                            // server's message.
                            if (response.getRetCode() == 51) {//sn存在
                                request(NO_CARD_INFO_CODE);
                            } else {
                                AppToast.showLongText(mContext, response.getRetMessage());
                            }
                        }
                        break;

                }
            }
        }
    }

}
