/*
 * Lets a merchant type an amount on an on-screen keypad and start a quick payment, then opens a
 * POS payment page once the server settles the order. Each onResume asks the server for the
 * merchant status. Status "10", "30" or "40" sends the user to an authentication page. Status "60"
 * triggers the per-transaction limit and available-balance requests until a limit reply has been
 * parsed. pay() checks the typed amount against limitMoney and limitCode, which the limit reply
 * fills, and then posts a settlement request; that reply either opens PosPay1Activity or starts an
 * SN lookup whose reply picks the next page.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.pay.PosPay1Activity;
import com.tallanex.kaola.adapter.KeyboardAdapter;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.CardLimitAmountResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.SNInfoDTO;
import com.tallanex.kaola.jsondto.SettleAccountRequestDTO;
import com.tallanex.kaola.jsondto.SettleAccountResponseDTO;
import com.tallanex.kaola.jsondto.StatusDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every server call goes through the inner NetContent task, and its handleResult switches on the
 * action code; the cases share state through fields such as bundle, limitMoney and
 * settleAccountResponseDTO.
 */
public class QuickPayActivity extends BaseActivity {

    /**
     * Used as the context for toasts, the keypad adapter, progress dialogs and every Intent built
     * here.
     */
    private Context mContext = this;

    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.quick_pay_edu)
    TextView mEdu;

    /**
     * Only the grid keypad edits this field, because its touch listener consumes every touch and
     * the soft keyboard is kept hidden.
     */
    @BindView(R.id.quick_pay_money)
    EditText mPayMoney;

    @BindView(R.id.quick_pay_keyBoard)
    GridView mGridView;

    @BindView(R.id.quick_pay_btn)
    Button mquickPayBtn;

    @BindView(R.id.radio_retail)
    RadioButton mradio_retail;

    @BindView(R.id.rule_layout)
    RelativeLayout rule_layout;

    @BindView(R.id.radio_wholesale)
    RadioButton mradio_wholesale;

    @BindView(R.id.show_status)
    TextView tvStatus;

    @BindView(R.id.ll_quickpay)
    LinearLayout ll_quickpay;

    /**
     * Created as a KeyboardAdapter; getItem returns the key text as a String, and an empty string
     * acts as backspace.
     */
    private ListAdapter mAdapter;

    /**
     * Starts as the launching intent's extras, which supply phoneNum for the settlement request;
     * the settlement and SN-lookup replies add the next page's extras to this same object, and
     * intentTo replaces it.
     */
    private Bundle bundle;

    /**
     * Together with duration, vipStatus and mRate, read from the launching intent and used only to
     * build the status line in onCreate.
     */
    private String countdown;

    private String duration;

    private String vipStatus;

    private String mRate;

    /**
     * Action codes that become NetContent.mType and choose the matching case in handleResult; the
     * SN lookup uses the literal 6.
     */
    private static final int SETTLEMENT_CODE = 2;

    private static final int MAX_QUOTA_CODE = 3;

    private static final int STATUS_CODE = 5;

    private static final int MAX_EDU_CODE = 4;

    /**
     * Stays null until a limit reply arrives, and pay ignores taps while it is null or empty;
     * non-zero reply codes set it to "0".
     */
    private String limitMoney;

    private SettleAccountResponseDTO settleAccountResponseDTO;

    SNInfoDTO snInfoDTO;

    /**
     * Set to "six" when the limit reply code is 6 and to "error" for any other non-zero code; pay
     * reads it only when the amount exceeds limitMoney.
     */
    String limitCode;

    /**
     * Cleared by any parsed limit reply, so later status replies on resume stop re-requesting the
     * limit and balance.
     */
    private boolean isFirstInto = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_pay);
        // Keeps the system keyboard hidden when the screen opens, so the grid keypad is the only
        // way to enter digits.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.quick_pay));
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        bundle = getIntent().getExtras();
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mPayMoney.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes the touch, so the field never takes focus from a tap and
                // the keyboard is dismissed in case it was showing.
                imm.hideSoftInputFromWindow(mPayMoney.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                return true;
            }
        });

		if(BuildConfig.CREATE_NAME.equals("13800000001") || BuildConfig.CREATE_NAME.equals("13800000002")){
			//指定账号登录的，不显示
			rule_layout.setVisibility(View.GONE);
		}else {
			rule_layout.setVisibility(View.VISIBLE);
		}
        // Moves the cursor to the end of any preset text so that typed keys appear after it.
        mPayMoney.setSelection(mPayMoney.getText().toString().length());

        mAdapter = new KeyboardAdapter(mContext);
        mGridView.setAdapter((KeyboardAdapter) mAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The backspace key returns "", so the last character is cut and then "" is
                // appended. For example, "12.5" becomes "12.", while key "3" turns "12.5" into
                // "12.53"; on an empty field backspace leaves it empty.
                String tempId = (String) mAdapter.getItem(position);
                String source = mPayMoney.getText().toString();

                if ("".equals(tempId) && source.length() != 0) {
                    source = source.substring(0, source.length() - 1);
                }
                // No format check happens here, so a value like "1..2" can be built; pay rejects
                // it later through FormatTools.isDouble.
                mPayMoney.setText(source + tempId);
                mPayMoney.setSelection(mPayMoney.getText().toString().length());
            }

        });
        vipStatus = getIntent().getStringExtra("vipStatus");
        duration = getIntent().getStringExtra("duration");
        countdown = getIntent().getStringExtra("countdown");
        mRate = getIntent().getStringExtra("mRate");
        // Picks the status text from vipStatus. For example, vipStatus "2" with duration "120"
        // shows the more-than-90-days line, while duration "30" shows the remaining days taken
        // from countdown.
        if ("0".equals(vipStatus)) {
            tvStatus.setText("VIP会员未开通，当前费率：" + mRate);
        } else if ("1".equals(vipStatus)) {
            tvStatus.setText("VIP会员开通中，当前费率：" + mRate);
        } else if ("2".equals(vipStatus) && Integer.valueOf(duration) >= 90) {
            tvStatus.setText("累计享VIP特权大于90天，当前费率：" + mRate);
        } else if ("2".equals(vipStatus) && Integer.valueOf(duration) < 90 && Integer.valueOf(duration) >= 0) {
            tvStatus.setText("VIP特权剩余" + countdown + "天，当前费率：" + mRate);
        } else if ("2".equals(vipStatus) && Integer.valueOf(duration) == 0) {
            tvStatus.setText("VIP特权剩余0天，当前费率：" + mRate);
        } else if ("3".equals(vipStatus)) {
            tvStatus.setText("VIP特权剩余0天，当前费率：" + mRate);
        }
    }

    /**
     * 快捷支付
     */
    public void pay() {
        // Checks run in order: limit loaded, non-empty, numeric, at least 10, then at most
        // limitMoney. With limitMoney "3000", "5" gets the minimum toast and "4000" gets the
        // maximum-limit toast. With limitCode "six" (limitMoney "0"), "4000" is settled because it
        // is at most 5000, while "6000" is refused; with "error", every amount from 10 up is
        // refused.
        String money = mPayMoney.getText().toString();
        if (limitMoney == null || "".equals(limitMoney)) {
            // 限额尚未获取，不处理
        } else if ("".equals(money)) {
            AppToast.showLongText(mContext, getString(R.string.input_money));
        } else if (!FormatTools.isDouble(money)) {
            AppToast.showLongText(mContext, "输入金额格式不对");
        } else if (Double.parseDouble(money) < 10) {
            AppToast.showLongText(mContext, getString(R.string.min_limit_money));
        } else if (Double.parseDouble(money) > Double.parseDouble(limitMoney)) {
            if ("error".equals(limitCode) || "six".equals(limitCode)) {
                if ("six".equals(limitCode)) {
                    double parseDouble = Double.parseDouble(money);
                    if (parseDouble <= 5000D) {
                        request(2);
                    } else {
                        AppToast.showLongText(mContext, "单笔金额超限");
                    }
                } else {
                    AppToast.showLongText(mContext, "该账户不允许执行该操作");
                }
            } else {
                AppToast.showLongText(mContext, "最大限额不能超过" + limitMoney + "元");
            }
        } else {
            // Amounts from 10 up to limitMoney go straight to the settlement request.
            request(2);
        }
    }

    /**
     * 批发
     */
    public void superClick() {
        // Only checks the wholesale button; the retail choice read in request and handleResult
        // comes from mradio_retail.isChecked().
        if (!mradio_wholesale.isChecked()) {
            mradio_wholesale.setChecked(true);
        }
    }

    /**
     * 零售
     */
    public void commonClick() {
        if (!mradio_retail.isChecked()) {
            mradio_retail.setChecked(true);
        }
    }

    /**
     * 提示
     */
    public void tip() {
        // Opens AssistActivity with display set to 3; eDu reuses this same page.
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 3);
        startActivity(intent);
    }

    /**
     * 额度说明
     */
    public void eDu() {
        tip();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the merchant status is re-checked each time the user returns
        // here, and the limit requests depend on its reply.
        request(STATUS_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 向服务器请求数据
     */
    private void request(int action) {
        // The original and actual amounts are both the typed text, and the order holds one item
        // with id "2" and num "1".
        if (action == SETTLEMENT_CODE) {
            SettleAccountRequestDTO dto = new SettleAccountRequestDTO();
            dto.setOriginalAmount(mPayMoney.getText().toString());
            dto.setFactAmount(mPayMoney.getText().toString());
            dto.setNum(1);
            dto.setReceiveMobile(bundle.getString("phoneNum"));
            dto.setDeliveryMethod(1);
            dto.setId(null);
            dto.setTgAddress("");
            dto.setTgMobile("");
            dto.setTgName("");
            dto.setBbs("");
            List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("id", "2");
            map.put("num", "1");
            list.add(map);
            dto.setList(list);
            // wholesaleRatail is set to 5 only for retail; for wholesale it is left unset on the
            // DTO.
            if (mradio_retail.isChecked()) {
                dto.setWholesaleRatail(5);
            }
            // The DTO travels as JSON under the single form key "requestData", the same shape
            // getSNInfo uses.
            String requestJson = MyGson.toJson(dto);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", requestJson);
            // The argument is the action path, which handleNetworkProcess receives as params[0]
            // and posts to POST_URL.
            new NetContent(mHandler, action, params).execute("lqcmyShopAction/settleAccount.action");
        }
        // Each action code is matched by its own if, so one call starts at most one request; these
        // three send no parameters.
        if (action == MAX_QUOTA_CODE) {
            new NetContent(mHandler, action, null).execute("commonAction/singleMaxAmtAction.action");
        }
        if (action == MAX_EDU_CODE) {
            new NetContent(mHandler, action, null)
                    .execute("withdrawalsAction/searchWithdrawalsToAccountTimeInfo1.action");
        }
        if (action == STATUS_CODE) {
            new NetContent(mHandler, action, null).execute("pmsAppNoticeAction/merchantInfoStatus.action");
        }

    }

    /**
     * 跳转到指定页面
     *
     * @param cls 跳转到的类
     */
    public void intentTo(Class<?> cls, String phoneNum, String business_name, String business_code) {
        // Replaces the shared bundle, so later writes by the handler go into this new bundle
        // instead of the launching extras.
        bundle = new Bundle();
        Intent intent = new Intent(mContext, cls);
        bundle.putString("phoneNum", phoneNum);
        bundle.putString("business_name", business_name);
        bundle.putString("business_code", business_code);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 请求SN信息
     */
    public void getSNInfo() {
        // Looks up the merchant's POS by the mobile number in BuildConfig.CREATE_NAME, with the
        // other fields fixed; the reply is handled by case 6.
        Map<String, String> map = new HashMap<String, String>();
        map.put("sn", "");
        map.put("type", "2");
        map.put("mobilephone", BuildConfig.CREATE_NAME);
        map.put("mac", "");
        map.put("phoneType", "00");
        map.put("androidType", "");

        String requestJson = MyGson.toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", requestJson);

        new NetContent(mHandler, 6, params).execute("PmsPosInfoAction/queryPos.action");
    }

    /**
     * 根据posModel设置pos机的类型
     */
    public int setPosType(String posModel) {

        // Maps a POS model string to a pos_type code, for example "ZD6100" to 0, "100008" to 4,
        // and anything unlisted to -1. The caller has already checked that posModel is not null.
        int pos_type = -1;
        if (posModel.equals("100002")
                || posModel.equals("ZD6100")) {
            pos_type = 0;
        } else if (posModel.equals("100005")) {
            pos_type = 6;
        } else if (posModel.equals("100008")) {
            pos_type = 4;
        }
        return pos_type;

    }

    /**
     * 根据sn设置pos机的类型
     */
    public int setPosType2(String sn) {
        // Reads the four characters at indexes 2 to 5 of the SN; for example "AB0003XYZ" yields
        // "0003" and so 2. A null or empty SN, or one of 7 characters or fewer, gives -1.
        int pos_type = -1;
        if (sn != null && !"".equals(sn)) {
            if (sn.length() > 7) {// 避免出现越界访问，发生异常！
                if (sn.substring(2, 6).equals("0011")) {
                    pos_type = 0;
                } else if (sn.substring(2, 6).equals("0001")
                        || sn.substring(2, 6).equals("0004")) {
                    pos_type = 6;
                } else if (sn.substring(2, 6).equals("0003")) {
                    pos_type = 2;
                } else if (sn.substring(2, 6).equals("0006")) {
                    pos_type = 3;
                } else if (sn.substring(2, 6).equals("0007")
                        || sn.substring(2, 6).equals("0009")) {
                    pos_type = 1;
                } else if (sn.startsWith("100008")) {
                    pos_type = 4;
                }
            }
        }

        return pos_type;
    }

    /**
     * 显示或关闭加载框，显示提示文字
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each request gets a new task, and mType decides which case of handleResult parses the reply.
     */
    public class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;

        /**
         * Holds the raw response string written by handleNetworkProcess; handleResult reads this
         * field, not the "0"/"1" return value.
         */
        private String result;

        private int mType = 1;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            this.setDialogId(1);

        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // The response text is kept in result, and the returned "1" or "0" only marks whether
            // any text came back.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result == null)
                return "1";
            return "0";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply ends the handling with no toast and no state change, so
            // limitMoney stays unset after such a limit reply.
            if (result == null || "".equals(result)) {
                return;
            }

            switch (mType) {
                case SETTLEMENT_CODE:
                    SettleAccountResponseDTO dto = MyGson.fromJson(mContext, result,
                            SettleAccountResponseDTO.class);
                    if (dto != null) {
                        int code = dto.getRetCode();
                        Intent intent = new Intent();
                        if (code == 0) {
                            // Stored before branching, because the SN-lookup case later reads the
                            // order id from it.
                            settleAccountResponseDTO = dto;
                            // Opens PosPay1Activity directly only when the reply has an SN that is
                            // neither empty nor "0", a non-empty posModel, and mercModel "M8";
                            // otherwise the POS is looked up by mobile number.
                            if (dto.getSn() != null && !"".equals(dto.getSn()) && !"0".equals(dto.getSn())
                                    && dto.getPosModel() != null && !"".equals(dto.getPosModel())
                                    && dto.getMercModel() != null && "M8".equals(dto.getMercModel())) {
                                intent.setClass(mContext, PosPay1Activity.class);
                                // These extras are added to the bundle that still holds the
                                // launching extras, such as phoneNum.
                                bundle.putString("money", mPayMoney.getText().toString());
                                bundle.putString("real_pay", mPayMoney.getText().toString());
                                bundle.putString("business_code", "A013");
                                bundle.putString("orderNum", settleAccountResponseDTO.getOrderId());
                                bundle.putString("price", mPayMoney.getText().toString());
                                bundle.putString("priceSum", mPayMoney.getText().toString());
                                bundle.putString("goodsNum", "1");
                                bundle.getInt("deal_grade");
                                // A posModel that setPosType does not list gives pos_type -1.
                                bundle.putInt("pos_type", setPosType(settleAccountResponseDTO.getPosModel()));
                                bundle.putString("posSn", settleAccountResponseDTO.getSn());
                                if (mradio_retail.isChecked()) {
                                    // deal_grade is set to 5 only for retail; for wholesale the
                                    // key is left out.
                                    bundle.putInt("deal_grade", 5);
                                }
                                bundle.putString("rate", null);
                                bundle.putString("shopName", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                getSNInfo();

                            }
                        } else {
                            AppToast.showLongText(mContext, dto.getRetMessage());
                        }
                    }
                    break;
                case MAX_QUOTA_CODE:
                    CardLimitAmountResponseDTO cardLimitAmountResponseDTO = (CardLimitAmountResponseDTO) MyGson
                            .fromJson(mContext, result, CardLimitAmountResponseDTO.class);
                    if (cardLimitAmountResponseDTO != null) {
                        // This local name hides the limitCode field, which is why the field is
                        // written through QuickPayActivity.this.
                        int limitCode = cardLimitAmountResponseDTO.getRetCode();
                        if (limitCode == 0) {
                            isFirstInto = false;
                            // Code 0 takes the limit from the reply; code 6 sets "0" plus "six",
                            // so pay lets amounts up to 5000 through; other codes set "0" plus
                            // "error" and show the server message.
                            limitMoney = cardLimitAmountResponseDTO.getMoney();
                        } else if (limitCode == 6) {
                            isFirstInto = false;
                            limitMoney = "0";
                            QuickPayActivity.this.limitCode = "six";
                        } else {
                            limitMoney = "0";
                            isFirstInto = false;
                            QuickPayActivity.this.limitCode = "error";
                            AppToast.showLongText(mContext, cardLimitAmountResponseDTO.getRetMessage());
                        }
                    }
                    break;
                case MAX_EDU_CODE:
                    CardLimitAmountResponseDTO eduDto = MyGson.fromJson(mContext,
                            result, CardLimitAmountResponseDTO.class);
                    if (eduDto != null) {
                        int code = eduDto.getRetCode();
                        if (code == 0) {
                            // Shows the available balance only when the reply's maxMoney is
                            // present; failures show the server message.
                            String money = eduDto.getMaxMoney();
                            if (money != null) {
                                mEdu.setText("可用额度:￥" + money);
                            }
                        } else {
                            AppToast.showLongText(mContext, eduDto.getRetMessage());
                        }
                    }
                    break;
                case 5:
                    StatusDTO statusDTO = MyGson.fromJson(mContext, result, StatusDTO.class);
                    if (statusDTO != null) {
                        String retCode = statusDTO.getRetCode();
                        if ("0".equals(retCode)) {
                            String mercSts = statusDTO.getMercSts();
                            // Status "10" opens the registration page, and "30" or "40" opens the
                            // post-authentication page; both hide the pay layout and close through
                            // CloseActivity. Only "60" goes on to load limits, and any other
                            // status does nothing.
                            if (mercSts.equals("10")) {
                                // 注册
                                ll_quickpay.setVisibility(View.GONE);
                                intentTo(AuthenticationBeforeActivity.class, null, null, null);
                                CloseActivity.close(mContext);
                            } else if (mercSts.equals("30") || mercSts.equals("40")) {
                                // 认证
                                ll_quickpay.setVisibility(View.GONE);
                                intentTo(AuthenticationAfterActivity.class, null, null, null);
                                CloseActivity.close(mContext);
                            } else if (mercSts.equals("60")) {
                                // 请求限额
                                if (isFirstInto) {
                                    request(MAX_QUOTA_CODE);
                                    request(MAX_EDU_CODE);
                                }
                            }
                        } else {
                            // A non-zero status code shows the server message through makeToast,
                            // not showLongText.
                            AppToast.makeToast(mContext, statusDTO.getRetMessage());
                        }
                    }
                    break;
                case 6:
                    snInfoDTO = MyGson.fromJson(mContext, result, SNInfoDTO.class);
                    Intent intent = new Intent();
                    if (snInfoDTO != null) {
                        if (snInfoDTO.getRetCode() == 0) {

                            // Direct connection needs a non-empty SN, MAC and posType, and posType
                            // must parse as an integer; any other outcome falls back to
                            // RepaymentsDetailsActivity.
                            if (snInfoDTO.getSn() != null && !"".equals(snInfoDTO.getSn()) && snInfoDTO.getMac() != null
                                    && !"".equals(snInfoDTO.getMac()) && snInfoDTO.getPosType() != null
                                    && !"".equals(snInfoDTO.getPosType())) {
                                intent.setClass(mContext, DirectConnectionActivity.class);
                                bundle.putString("posSn", snInfoDTO.getSn());
                                bundle.putString("address", snInfoDTO.getMac());
                                bundle.putInt("pos_type", Integer.parseInt(snInfoDTO.getPosType()));
                            } else {
                                intent.setClass(mContext, RepaymentsDetailsActivity.class);
                            }
                        } else {
                            intent.setClass(mContext, RepaymentsDetailsActivity.class);
                        }
                    } else {

                        intent.setClass(mContext, RepaymentsDetailsActivity.class);
                    }
                    // Runs for every outcome of the SN lookup, so both target pages get the same
                    // payment extras, but the direct connection keeps the server's pos_type.
                    // settleAccountResponseDTO was set by the earlier settlement reply.
                    bundle.putString("money", mPayMoney.getText().toString());
                    bundle.putString("real_pay", mPayMoney.getText().toString());
                    bundle.putString("business_code", "A013");
                    bundle.putString("orderNum", settleAccountResponseDTO.getOrderId());
                    bundle.putString("price", mPayMoney.getText().toString());
                    bundle.putString("priceSum", mPayMoney.getText().toString());
                    bundle.putString("goodsNum", "1");
                    bundle.getInt("deal_grade");
                    // Every branch above sets a class, so getComponent is present here; only the
                    // fallback page gets a pos_type from setPosType2, which is -1 when the lookup
                    // reply was null.
                    if (!DirectConnectionActivity.class.getName().equals(intent.getComponent().getClassName())) {
                        bundle.putInt("pos_type", setPosType2(snInfoDTO != null ? snInfoDTO.getSn() : null));
                    }
                    if (mradio_retail.isChecked()) {
                        // As in the settlement case, deal_grade is set to 5 only when retail is
                        // checked.
                        bundle.putInt("deal_grade", 5);
                    }
                    bundle.putString("rate", null);
                    bundle.putString("shopName", "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }

        }
    }

}
