/*
 * Shows the withdrawal form for a balance. onCreate reads business_code, balance and level from
 * the Intent and calls requestInfo. The NetCotnent reply is parsed into DrawInfoResponseDTO,
 * stored in drawInfo and shown by showInfo. The radio buttons and their text labels switch
 * levelType between normal and instant payout, and showRate refreshes the arrival text and fee.
 * next checks the amount against the balance and the single-transaction limit, then passes
 * everything on to PayByAccountActivity.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.CardLimitAmountResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现：余额提到结算卡，下一步到账户支付页输入支付密码。
 * business_code 为 no_card_draw 时提无卡余额，不选到账方式和红包。
 */
public class DrawingsDetailActivity extends BaseActivity {

    /**
     * Compared with business_code both to hide the payout and red-packet section and to choose the
     * business_name "无卡提现" instead of "提款".
     */
    private static final String NO_CARD_DRAW = "no_card_draw";
    /**
     * 到账方式：1 普通到账（T+1），0 秒到
     */
    private static final String USUAL_TYPE = "1";
    private static final String SUPER_TYPE = "0";

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.card_name)
    TextView mCard_name;
    @BindView(R.id.rate)
    TextView mRate;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.repayments_rate)
    RadioGroup mRepayments_rate;
    @BindView(R.id.radio_usual)
    RadioButton mRadio_usual;
    @BindView(R.id.radio_super)
    RadioButton mRadio_super;
    @BindView(R.id.superPayText)
    TextView mSuperPayText;
    @BindView(R.id.cb_red)
    CheckBox mCb_red;
    @BindView(R.id.redPayText)
    TextView mRedPayText;
    @BindView(R.id.card_num)
    TextView mCard_num;
    @BindView(R.id.toAccountTime)
    TextView mtoAccountTime;
    @BindView(R.id.user_name)
    TextView mUser_name;
    @BindView(R.id.limitMoney)
    TextView mLimitMoney;
    @BindView(R.id.maxMoney)
    TextView tvMaxMoney;
    @BindView(R.id.tv_money)
    TextView mtv_money;
    @BindView(R.id.drawing_money)
    EditText mDrawing_money;
    @BindView(R.id.drawings)
    LinearLayout mDrawings;

    private Context mContext = this;
    private String businessCode;
    private String balance;
    private String level;
    /**
     * Starts as normal payout; only the radio and text click handlers change it.
     */
    private String levelType = USUAL_TYPE;
    /**
     * Stays null until an info request returns retCode 0. While it is null, next() only
     * re-requests the info and showRate leaves the fee line untouched.
     */
    private DrawInfoResponseDTO drawInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawings_detail);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        CloseActivity.add(this);
        mTopBar.setTitle(getResources().getString(R.string.drawing_money));
        businessCode = getIntent().getStringExtra("business_code");
        balance = getIntent().getStringExtra("balance");
        level = getIntent().getStringExtra("level");
        mtv_money.setText(balance + "元");
        FormatTools.setPricePoint(mDrawing_money);
        // For no_card_draw the payout options are hidden, so levelType stays at its default "1"
        // and the red-packet box is never shown.
        if (NO_CARD_DRAW.equals(businessCode)) {
            mDrawings.setVisibility(View.GONE);
        }
        // Sends the info request on every create; the form shows no card, fee or limits until the
        // reply arrives.
        requestInfo();
    }

    /**
     * 查询提现信息：结算卡、费率、限额、红包
     */
    private void requestInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("business_code", businessCode);
        map.put("mercLevel", level);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", MyGson.toJson(map));
        new NetCotnent(mHandler, params).execute("withdrawalsAction/searchWithdrawalsToAccountTimeInfo1.action");
    }

    private void showInfo() {
        mCard_name.setText(drawInfo.getBankName());
        mCard_num.setText(FormatTools.getHideStr(drawInfo.getBankCardNumber(), 4, 4));
        mUser_name.setText("持卡人：" + drawInfo.getShortName());
        tvMaxMoney.setText("可用额度：" + drawInfo.getMaxMoney() + "元");
        mLimitMoney.setText("单笔限额：" + drawInfo.getMoney() + "元");
        mNumber.setText("今日剩余提现次数：" + drawInfo.getNumber());
        mSuperPayText.setText("实时到账，费率" + drawInfo.getSuperRate());
        // The red packet is offered only when packetMoney is non-empty and parses above 0.
        // Example: "" or "0.00" disables and unchecks the box, so redPacketStatus is later sent as
        // "0".
        if (!TextUtils.isEmpty(drawInfo.getPacketMoney()) && Double.parseDouble(drawInfo.getPacketMoney()) > 0) {
            mCb_red.setEnabled(true);
            mRedPayText.setText("可用红包" + FormatTools.getFormatAmt(drawInfo.getPacketMoney()) + "元");
        } else {
            mCb_red.setEnabled(false);
            mCb_red.setChecked(false);
            mRedPayText.setText("暂无可用红包");
        }
        // Called last so that the fee line matches whichever payout type is already selected.
        showRate();
    }

    private void showRate() {
        // levelType "0" selects superRate with the real-time text; any other value selects rate
        // with the T+1 text.
        if (SUPER_TYPE.equals(levelType)) {
            mtoAccountTime.setText("预计实时到账");
            if (drawInfo != null) {
                mRate.setText("费率：" + drawInfo.getSuperRate());
            }
        } else {
            mtoAccountTime.setText("预计T+1个工作日到账");
            if (drawInfo != null) {
                mRate.setText("费率：" + drawInfo.getRate());
            }
        }
    }

    @OnClick(R.id.radio_usual)
    public void usualClick() {
        levelType = USUAL_TYPE;
        showRate();
    }

    @OnClick(R.id.radio_super)
    public void superRadioClick() {
        levelType = SUPER_TYPE;
        showRate();
    }

    @OnClick(R.id.superPayText)
    public void superClick() {
        // setChecked does not fire the button's click binding, so the handler is called directly
        // to update levelType and the fee.
        mRadio_super.setChecked(true);
        superRadioClick();
    }

    @OnClick(R.id.commonPayText)
    public void commonClick() {
        // Same as superClick: the description text checks the radio button and then runs its
        // handler.
        mRadio_usual.setChecked(true);
        usualClick();
    }

    @OnClick(R.id.nextBtn)
    public void next() {
        // Checks run in order, and the first failure shows its message. Example with balance "100"
        // and single limit "50": "0" gives the format error, "150" gives no_remain_money, "80"
        // gives the limit message, and "40" proceeds.
        String money = mDrawing_money.getText().toString().trim();
        if ("".equals(money)) {
            AppToast.showLongText(mContext, getString(R.string.input_money));
        } else if (!FormatTools.isDouble(money) || Double.parseDouble(money) <= 0) {
            AppToast.showLongText(mContext, "输入金额格式不对");
        } else if (!FormatTools.isDouble(balance) || Double.parseDouble(money) > Double.parseDouble(balance)) {
            AppToast.showLongText(mContext, getString(R.string.no_remain_money));
        } else if (drawInfo == null) {
            // With no info loaded yet, this tap only retries the request; the user must tap again
            // after the reply arrives.
            requestInfo();
        } else if (!TextUtils.isEmpty(drawInfo.getMoney()) && Double.parseDouble(money) > Double.parseDouble(drawInfo.getMoney())) {
            AppToast.showLongText(mContext, "单笔提现金额不能超过" + drawInfo.getMoney() + "元");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("business_code", businessCode);
            bundle.putString("business_name", NO_CARD_DRAW.equals(businessCode) ? "无卡提现" : "提款");
            bundle.putString("money", money);
            // The same amount is sent under both money and transferMoney.
            bundle.putString("transferMoney", money);
            bundle.putString("balance", balance);
            bundle.putString("level", level);
            bundle.putString("level_type", levelType);
            bundle.putString("card_num", drawInfo.getBankCardNumber());
            // Sends "1" only when the box is checked, which showInfo allows only when a positive
            // red packet exists.
            bundle.putString("redPacketStatus", mCb_red.isChecked() ? "1" : "0");
            Intent intent = new Intent(mContext, PayByAccountActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Handles the ui_* message ids used with the NetCotnent task: it shows or dismisses HProgress,
     * or passes arg1 to AppToast.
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
     * 提现信息的返回：单笔限额 money、可用额度 maxMoney 之外的结算卡、费率和红包
     */
    static class DrawInfoResponseDTO extends CardLimitAmountResponseDTO {
        /**
         * Filled from the info reply by MyGson.fromJson. All values are strings, so showInfo and
         * next parse the numeric ones where they are used. retCode, retMessage, money and maxMoney
         * come from the base DTO.
         */
        private String bankName;
        private String bankCardNumber;
        private String shortName;
        private String rate;// 普通到账费率
        private String superRate;// 秒到费率
        private String number;// 今日剩余提现次数
        private String packetMoney;// 可用红包

        public String getBankName() {
            return bankName;
        }

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public String getShortName() {
            return shortName;
        }

        public String getRate() {
            return rate;
        }

        public String getSuperRate() {
            return superRate;
        }

        public String getNumber() {
            return number;
        }

        public String getPacketMoney() {
            return packetMoney;
        }
    }

    /**
     * Posts the info request to the action path passed to execute() and keeps the raw body in
     * result for handleResult.
     */
    public class NetCotnent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;

        public NetCotnent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty body, or an unparsable one, is ignored silently. Only retCode 0
            // replaces drawInfo and redraws the form; any other code shows the server's message.
            if (result != null && !"".equals(result)) {
                DrawInfoResponseDTO dto = MyGson.fromJson(mContext, result, DrawInfoResponseDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        drawInfo = dto;
                        showInfo();
                    } else {
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }
                }
            }
        }
    }
}
