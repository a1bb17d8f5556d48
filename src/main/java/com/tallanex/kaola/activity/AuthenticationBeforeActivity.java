/*
 * Collects a merchant's onboarding details (personal name, merchant name, ID number and its
 * expiry, area, settlement bank card, optional credit card and email), checks them on the device,
 * asks the server to accept either the credit card or the merchant name, and on success forwards
 * everything to TakePhotoActivity. The area arrives through the SelectAreaInterface callbacks from
 * AreaDialog, the bank name and code through onActivityResult from CardNameListActivity, and the
 * ID expiry from either the checkbox or the wheel date dialog. These callbacks fill the shared
 * fields provinceId, cityId, backCode and dayDateStr, which toIntent later reads. The flow is
 * next() for local checks, then method() to pick the request, then NetCotnent.handleResult for the
 * server reply, then toIntent.
 */
package com.tallanex.kaola.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.BaseResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.net.SelectAreaInterface;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.SoftKeyboardUtils;
import com.tallanex.kaola.utils.StringTools;
import com.tallanex.kaola.widget.AreaDialog;
import com.tallanex.kaola.widget.TopBarView;
import com.tallanex.kaola.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.kaola.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.kaola.widget.wheelview.WheelDataView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 认证进件信息填写
 */

public class AuthenticationBeforeActivity extends BaseActivity implements
        SelectAreaInterface {
    /**
     * The views below are bound by ButterKnife.bind in onCreate, so they are null until that call
     * and must not be touched before it.
     */
    @BindView(R.id.authentiation_name)
    EditText mUsernameEdit;
    @BindView(R.id.authentiation_mercname)
    EditText mMerchantNameEdit;
    @BindView(R.id.authentication_id_type)
    TextView mIdCardEdit;
    @BindView(R.id.authentication_id_number)
    EditText mUserIdCardEdit;
    //认证进件信用卡
    @BindView(R.id.authentication_credit_card)
    EditText mCredit_card;
    @BindView(R.id.authentication_mile)
    EditText mUserMileEdt;
    /**
     * The province and city labels are filled only by the AreaDialog text callbacks; next() checks
     * the city label's text, not cityId, to decide whether an area was chosen.
     */
    @BindView(R.id.pro_id)
    TextView marea_province;
    @BindView(R.id.city_id)
    TextView marea_city;
    /**
     * Set from the CardNameListActivity result. next() requires it to be non-empty, and it is
     * forwarded as bank_name.
     */
    @BindView(R.id.card_name)
    TextView mbank_name;
    @BindView(R.id.authentication_card_number)
    EditText mCardNum;
    @BindView(R.id.authentication_card_bankkey)
    EditText mBankKey;
    @BindView(R.id.authentication_button_enter)
    Button mNextBtn;
    @BindView(R.id.toptView)
    TopBarView mTopBar;
    @BindView(R.id.tv_SearchLisnahng)
    TextView tv_SearchLisnahng;
    @BindView(R.id.tv_trade_date)
    TextView tv_trade_date;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.cb_auto_login)
    CheckBox cb_auto_login;
    @BindView(R.id.back_mess)
    TextView back_mess;
    @BindView(R.id.layout_area)
    RelativeLayout mlayout_area;
    @BindView(R.id.layout_cardname)
    RelativeLayout mlayout_cardname;
    @BindView(R.id.yj_tv)
    TextView yj_tv;
    /**
     * A fresh AreaDialog is built on every area() call, so this holds only the latest one.
     */
    private AreaDialog dialog;
    /**
     * The wheels are looked up from the date dialog's window each time showDateDialog runs;
     * initYear, initMonth and initDay use them, so each must be assigned before its init call.
     */
    private WheelDataView yearDataView;
    private WheelDataView dayDataView;
    private WheelDataView monthDataView;
    /**
     * Points to the most recently created instance, overwritten in each onCreate.
     */
    public static AuthenticationBeforeActivity instance;
    private Context mContext = this;
    /**
     * Decimal strings of the ints from the area callbacks; they stay null if those callbacks never
     * fire and are then forwarded as null extras.
     */
    private String cityId;
    private String provinceId;
    /**
     * Bank code returned with the bank name from CardNameListActivity (request code 1).
     */
    private String backCode;
    /**
     * ID expiry in yyyy-MM-dd form, forwarded as iddate. An empty string means no date was chosen,
     * and next() rejects that.
     */
    private String dayDateStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_next);
        // Binding must come first; every view call below uses the bound fields.
        ButterKnife.bind(this);
        instance = this;
        //TopBar设置
        mTopBar.setActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.authentication_next));
        // Registers this activity in both app-level activity lists kept by CloseActivity and
        // InitApplication.
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        tv_SearchLisnahng.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        //设置信用卡数字分隔空格
        FormatTools.bankCardNumAddSpace(mCardNum);
        FormatTools.bankCardNumAddSpace(mCredit_card);
        //判断如果为空，则不显示该字段
        if (BuildConfig.BACK_MASSAGE == null || "".equals(BuildConfig.BACK_MASSAGE)) {
            back_mess.setVisibility(View.GONE);
        } else {
            back_mess.setVisibility(View.VISIBLE);
            back_mess.setText("审核未通过：" + BuildConfig.BACK_MASSAGE);
        }
        // Checking stores the fixed value 9999-12-30 in both the label and dayDateStr and makes
        // the label unclickable. Unchecking clears both, so next() will ask for a date again.
        cb_auto_login.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_trade_date.setClickable(false);
                    tv_trade_date.setText("9999-12-30");
                    dayDateStr = "9999-12-30";
                } else {
                    dayDateStr = "";
                    tv_trade_date.setText("");
                    tv_trade_date.setClickable(true);
                }

            }
        });
        // Tapping anywhere on the row flips the checkbox, which in turn fires the listener above.
        ll_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_auto_login.setChecked(!cb_auto_login.isChecked());
            }
        });
    }

    //联行号查询
    public void lianhangNum() {


        // Opens AssistActivity with display 13; nothing is returned to this screen.
        Intent intent = new Intent(AuthenticationBeforeActivity.this, AssistActivity.class);
        intent.putExtra("display", 13);
        startActivity(intent);
    }

    /**
     * Runs the checks in a fixed order; the first one that fails shows its toast and stops.
     * Presence checks come before format checks, so an empty ID number reports as missing rather
     * than invalid, and the ID format is checked only once an expiry exists. Email is optional and
     * is validated only when something was typed.
     */
    public void next() {
        if (mUsernameEdit.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.name));
        }

        else if (mMerchantNameEdit.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.merchantname));

        } else if (mUserIdCardEdit.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.idcardnumber));

        } else if (dayDateStr.toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.idcarddate));

        } else if (!FormatTools.checkIdCard(mUserIdCardEdit.getText()
                .toString())) {
            AppToast.showLongText(this, getString(R.string.check_id_card));

        } else if (marea_city.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.open_city));

        } else if (mCardNum.getText().toString().equals("")) {

            AppToast.showLongText(this, getString(R.string.inputCardOne));

        } else if (mMerchantNameEdit.getText().toString().length()<7) {
            AppToast.makeToast(mContext, "商户名称至少7个字，请核对后重新输入");
        }else if (mbank_name.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.select_bankname));

        } else if (!FormatTools.checkBankCard(StringTools.subString(mCardNum
                .getText().toString()))) {
            AppToast.showLongText(this, getString(R.string.error_cardnum));

        }


        else if (!mUserMileEdt.getText().toString().equals("")) {
            if (!FormatTools.checkEmail(mUserMileEdt.getText().toString())) {
                AppToast.showLongText(this, getString(R.string.error_emil));

            } else {
                method();
            }

        } else {
            method();

        }

    }

    /**
     * A filled credit card sends request (type 0) to validate the card; otherwise requestShopName
     * (type 1) validates the merchant name. Both lead to toIntent only when the server returns
     * retCode 0, so the merchant-name check is skipped whenever a credit card is entered.
     */
    public void method() {
        if (!TextUtils.isEmpty(mCredit_card.getText().toString())) {
          request();

        } else {
           requestShopName();
        }

    }
    /**
     * The extras are keyed by plain strings such as "emil" and "bankkey", so renaming a key here
     * also requires renaming it where TakePhotoActivity reads it.
     */
    private void toIntent() {
        Intent intent = new Intent(AuthenticationBeforeActivity.this,
                TakePhotoActivity.class);
        intent.putExtra("name", mUsernameEdit.getText().toString());
        intent.putExtra("merc_name", mMerchantNameEdit.getText().toString());
        intent.putExtra("idtype", mIdCardEdit.getText().toString());
        intent.putExtra("idcard", mUserIdCardEdit.getText().toString());
        intent.putExtra("emil", mUserMileEdt.getText().toString());
        // May be an empty string when no credit card was entered.
        intent.putExtra("credit_card", StringTools.subString(mCredit_card.getText().toString()));
        // provinceId and cityId are not checked in next(), so they can be null here if the area
        // callbacks never fired.
        intent.putExtra("pro", provinceId);
        intent.putExtra("city_id", cityId);
        intent.putExtra("bank_name", mbank_name.getText()
                .toString());
        intent.putExtra("bank_code", backCode);
        intent.putExtra("card_num", StringTools.subString(mCardNum.getText()
                .toString()));
        intent.putExtra("bankkey", mBankKey.getText().toString().trim());
        intent.putExtra("iddate", dayDateStr);
        startActivity(intent);
    }

    /**
     * The fields go into a JSON object that is sent as the single requestData form parameter. Type
     * 0 routes the reply to the credit-card branch of handleResult.
     */
    private void request() {
        Map transparams = new HashMap<String, String>();
        transparams.put("creditCard", StringTools.subString(mCredit_card.getText().toString()));
        String transjson = MyGson.toJson(transparams);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", transjson);
        new NetCotnent(mHandler, 0, params)
                .execute("pmsMerchantInfoAction/validateXYKType.action");
    }
    /**
     * Same wrapping as request, with type 1 so that handleResult uses the merchant-name branch.
     */
    private void requestShopName() {
        Map transparams = new HashMap<String, String>();
        transparams.put("mercName", mMerchantNameEdit.getText().toString());
        String transjson = MyGson.toJson(transparams);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", transjson);
        new NetCotnent(mHandler, 1, params)
                .execute("pmsMerchantInfoAction/standardMercname.action");
    }

    /**
     * Receives the progress-dialog and toast messages that NetAsyncTask posts, keyed by the ui_*
     * resource ids. For ui_show_text, msg.arg1 is passed as AppToast's int argument.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (null != mContext) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (null != mContext) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        }
    };

    /**
     * Request code 1 must match case 1 in onActivityResult, which reads cardName and bankCode.
     */
    public void cardNameList() {
        startActivityForResult(new Intent(AuthenticationBeforeActivity.this,
                CardNameListActivity.class), 1);

    }

    public void cardDate() {
        showDateDialog();
    }

    /**
     * The dialog is shown before its window content is set, so the wheels and buttons are found
     * through window.findViewById rather than the activity's own views.
     */
    private void showDateDialog() {

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        // Calendar.MONTH is zero-based, hence the +1, which gives the 1–12 month that getDay and
        // the wheels expect.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        yearDataView = (WheelDataView) window.findViewById(R.id.year);
        initYear();
        monthDataView = (WheelDataView) window.findViewById(R.id.month);

        // When the month or year wheel stops, the day wheel is rebuilt with that month's length, so
        // February shows 28 or 29 entries rather than 31.
        OnWheelDateScrollListener dateScrollListener = new OnWheelDateScrollListener() {

            @Override
            public void onScrollingStarted(WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // Wheel index plus 1950 gives the year, matching initYear's 1950 lower bound; for
                // example, index 40 gives 1990.
                int n_year = yearDataView.getCurrentItem() + 1950;// 年
                int n_month = monthDataView.getCurrentItem() + 1;// 月
                initDay(n_year, n_month);

            }
        };
        monthDataView.addScrollingListener(dateScrollListener);
        yearDataView.addScrollingListener(dateScrollListener);
        initMonth();
        // dayDataView must be assigned before initDay below and before the first scroll callback,
        // since both use it.
        dayDataView = (WheelDataView) window.findViewById(R.id.day);
        dayDataView.setVisibility(View.VISIBLE);// 设置可见
        initDay(year, month);
        // Positions are set after the adapters exist. The day wheel was built for the current
        // month, so today's day-1 index is always within range.
        yearDataView.setCurrentItem(year - 1950);
        monthDataView.setCurrentItem(month - 1);
        dayDataView.setCurrentItem(day - 1);
        yearDataView.setVisibleItems(7);// 设置显示行数
        monthDataView.setVisibleItems(7);
        dayDataView.setVisibleItems(7);
        Button bt = (Button) window.findViewById(R.id.set);
        Button cancel = (Button) window.findViewById(R.id.cancel);
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String result = String.format(Locale.CHINA,
                        "%4d年%2d月%2d日", yearDataView.getCurrentItem() + 1950,

                        (monthDataView.getCurrentItem() + 1),

                        (dayDataView.getCurrentItem() + 1));
                String result2 = String.format(Locale.CHINA,
                        "%4d年%2d月", yearDataView.getCurrentItem() + 1950,

                        (monthDataView.getCurrentItem() + 1),

                        (dayDataView.getCurrentItem() + 1));
                // Single-digit values are zero-padded; month 3 and day 7 of 1990 give dayDateStr
                // "1990-03-07" and the label "1990年03月07日".
                String month = "" + (monthDataView.getCurrentItem() + 1);
                if (month.length() <= 1) {
                    month = "0" + month;
                }
                String day = "" + (dayDataView.getCurrentItem() + 1);
                if (day.length() <= 1) {
                    day = "0" + day;
                }
                dayDateStr = (yearDataView.getCurrentItem() + 1950) + "-"
                        + month + "-" + day;
                tv_trade_date
                        .setText((yearDataView.getCurrentItem() + 1950) + "年"
                                + month + "月" + day + "日");

                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ((LinearLayout) window.findViewById(R.id.view_none))
                .setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        dialog.cancel();
                        return false;
                    }
                });


    }

    /**
     * The 1950–2050 range must stay aligned with the +1950 offset used wherever the year index is
     * read. Cyclic scrolling wraps from 2050 back to 1950.
     */
    private void initYear() {
        NumericWheelDateAdapter numericWheelAdapter1 = new NumericWheelDateAdapter(
                this, 1950, 2050);
        numericWheelAdapter1.setLabel(" 年");
        yearDataView.setViewAdapter(numericWheelAdapter1);
        yearDataView.setCyclic(true);// 是否可循环滑动
    }

    private void initMonth() {
        // Months 1–12, printed with two digits.
        NumericWheelDateAdapter numericWheelAdapter2 = new NumericWheelDateAdapter(
                this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" 月");
        monthDataView.setViewAdapter(numericWheelAdapter2);
        monthDataView.setCyclic(true);
    }

    /**
     * arg1 is the year and arg2 is the 1-based month. The day wheel is rebuilt with exactly
     * getDay(arg1, arg2) entries.
     */
    private void initDay(int arg1, int arg2) {
        NumericWheelDateAdapter numericWheelAdapter3 = new NumericWheelDateAdapter(
                this, 1, getDay(arg1, arg2), "%02d");
        numericWheelAdapter3.setLabel(" 日");
        dayDataView.setViewAdapter(numericWheelAdapter3);
        dayDataView.setCyclic(true);
    }

    /**
     * A year divisible by 4 counts as leap. Within the wheel's 1950–2050 range this matches the
     * calendar because 2000 is a leap year: 2023 % 4 = 3 gives February 28, and 2024 gives 29.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        // The empty cases fall through to the 31-day branch. April, June, September, November and
        // any value outside 1–12 get 30.
        switch (month) {
            case 1:
                ;
            case 3:
                ;
            case 5:
                ;
            case 7:
                ;
            case 8:
                ;
            case 10:
                ;
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;

        }
        return day;
    }

    /**
     * Passing this as the SelectAreaInterface is what makes the four callbacks below fill the area
     * fields and labels.
     */
    public void area() {
        dialog = new AreaDialog(AuthenticationBeforeActivity.this,
                R.style.mydialog, this);
        dialog.show();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the bank name and code unchanged; on RESULT_OK, data
        // is read without a null check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    mbank_name.setText(data.getStringExtra("cardName"));
                    backCode = data.getStringExtra("bankCode");
                    break;
            }
        }
    }

    @Override
    public void provinceValueListener(int pro) {
        provinceId = pro + "";
    }

    @Override
    public void cityValueListener(int city) {
        cityId = city + "";
    }

    @Override
    public void provinceTextValueListener(String provinceText) {
        marea_province.setText(provinceText);
    }

    @Override
    public void cityTextValueListener(String cityText) {
        marea_city.setText(cityText);
    }

    /**
     * Makes a tap on the root content view close the soft keyboard. The toggle is called only when
     * the keyboard is showing, so it can only hide it.
     */
    private void setWriteClick() {

        ViewGroup rel = (ViewGroup) findViewById(android.R.id.content);
        rel.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyboardUtils.isSoftShowing(AuthenticationBeforeActivity.this)) {

                    SoftKeyboardUtils
                            .showORhideSoftKeyboard(AuthenticationBeforeActivity.this);
                }

            }
        });

    }


    /**
     * One task per request. mType selects the branch in handleResult, and the result field carries
     * the raw response from handleNetworkProcess to handleResult.
     */
    public class NetCotnent extends NetAsyncTask {
        private String result;
        // 这里的mType主要就是用来区分从哪里接口请求的。因为这个方法中都是回调函数
        private int mType = 1;
        private Map<String, String> mParams;

        // 构造函数，可以传进一些其他类型的变量
        public NetCotnent(Handler mHandler, int type, Map<String, String> params) {
            super(mHandler);
            this.mParams = params;
            this.mType = type;
            // 圈圈，表明有网络请求消息发出去了，并告诉handler我要显示圈圈。等待回调后通知handler我要取消圈圈。
            super.setDialogId(1);
        }


        @Override
        protected String handleNetworkProcess(String... sUrl) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
                    sUrl[0], mParams);
            return null != result ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty response ends here without a toast or navigation.
            if (null != result && !"".equals(result)) {
                switch (mType) {
                    case 0:
                        // A reply that cannot be parsed (a null DTO) is ignored silently. retCode
                        // 0 continues to toIntent; any other code shows the server message after a
                        // credit-card error prefix.
                        BaseResponseDTO baseResponseDTO = MyGson.fromJson(mContext, result, BaseResponseDTO.class);
                        if (null != baseResponseDTO) {
                            if ((baseResponseDTO.getRetCode().intValue() == 0)) {
                                toIntent();

                            } else {
                                AppToast.showLongText(mContext, "信用卡号错误，" + baseResponseDTO.getRetMessage());
                            }
                        }
                        break;
                    case 1:
                        // Same handling as case 0, but the server message is shown without a
                        // prefix.
                        BaseResponseDTO baseResponseDTO1 = MyGson.fromJson(mContext, result, BaseResponseDTO.class);
                        if (null != baseResponseDTO1) {
                            if ((baseResponseDTO1.getRetCode().intValue() == 0)) {
                                toIntent();

                            } else {
                                AppToast.showLongText(mContext, baseResponseDTO1.getRetMessage());
                            }
                        }
                        break;

                }

            }

        }

        /**
         * Intentionally empty; this task adds nothing before it runs.
         */
        @Override
        protected void handlePreExecute() {
        }
    }

}
