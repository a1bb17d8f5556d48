/*
 * Collects the account-closing application details: name, merchant name, ID number and expiry,
 * area, bank, settlement card, optional credit card and email. Once these pass the local checks
 * and one server check, they are handed to TakePhotoZXActivity as extras. next runs the checks in
 * order, then request wraps one key/value pair as JSON and starts NetCotnent, whose handleResult
 * calls toIntent on a zero retCode. The bank comes from CardNameListActivity through
 * onActivityResult, the area through the SelectAreaInterface callbacks, and the expiry from the
 * cardDate wheel dialog or the long-term checkbox.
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
import com.tallanex.kaola.utils.StringTools;
import com.tallanex.kaola.widget.AreaDialog;
import com.tallanex.kaola.widget.TopBarView;
import com.tallanex.kaola.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.kaola.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.kaola.widget.wheelview.WheelDataView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 注销账户：进件信息填写，校验后进入 TakePhotoZXActivity 上传证件照片
 */
public class AuthenticationBeforeZXActivity extends BaseActivity implements SelectAreaInterface {
    /**
     * Request code for CardNameListActivity; onActivityResult applies a result only when it
     * carries this code.
     */
    private static final int CARD_NAME_CODE = 1;

    TopBarView mTopBar;
    EditText mUsernameEdit;
    EditText mMerchantNameEdit;
    TextView mIdCardEdit;
    TextView back_mess;
    EditText mUserIdCardEdit;
    EditText mCardNum;
    EditText mBankKey;
    EditText mUserMileEdt;
    TextView marea_province;
    TextView marea_city;
    RelativeLayout mlayout_area;
    RelativeLayout mlayout_cardname;
    TextView mbank_name;
    EditText mCredit_card;
    TextView tv_trade_date;
    TextView tv_SearchLisnahng;
    CheckBox cb_auto_login;
    Button mNextBtn;

    private Context mContext = this;
    private WheelDataView yearDataView;
    private WheelDataView monthDataView;
    private WheelDataView dayDataView;
    /**
     * cityId and provinceId hold the area ids as strings. Each stays null until its callback runs,
     * and toIntent forwards them as they are.
     */
    private String cityId;
    private String provinceId;
    /**
     * Bank code returned together with the chosen bank name; toIntent forwards it as bank_code.
     */
    private String backCode;
    /** 身份证有效期 yyyy-MM-dd，勾选长期有效时为 9999-12-30 */
    private String dayDateStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_before_zx);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.authentication_next));
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        tv_SearchLisnahng.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        // Both card fields get the same FormatTools.bankCardNumAddSpace setup, and both are read
        // through StringTools.subString before they are checked or sent.
        FormatTools.bankCardNumAddSpace(mCardNum);
        FormatTools.bankCardNumAddSpace(mCredit_card);
        if (TextUtils.isEmpty(BuildConfig.BACK_MASSAGE)) {
            back_mess.setVisibility(View.GONE);
        } else {
            back_mess.setVisibility(View.VISIBLE);
            back_mess.setText("审核未通过：" + BuildConfig.BACK_MASSAGE);
        }
        cb_auto_login.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking long-term validity fixes the date at 9999-12-30 and makes the date
                // field unclickable. Unchecking clears both the text and dayDateStr, so next
                // reports the date as missing until a new one is picked.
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
    }

    //联行号查询
    public void lianhangNum() {
        // Opens the assist screen in its mode 13; nothing comes back to this page.
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 13);
        startActivity(intent);
    }

    public void next() {
        // Checks stop at the first failure, and the empty checks do not trim, so spaces pass them.
        // The order matters: the expiry date is required before the ID format is checked, and the
        // 7-character merchant name rule runs only after the card number check. For example, a
        // 5-character merchant name with every earlier field filled gets the "at least 7" toast.
        if ("".equals(mUsernameEdit.getText().toString())) {
            AppToast.showLongText(this, getString(R.string.name));
        } else if ("".equals(mMerchantNameEdit.getText().toString())) {
            AppToast.showLongText(this, getString(R.string.merchantname));
        } else if ("".equals(mUserIdCardEdit.getText().toString())) {
            AppToast.showLongText(this, getString(R.string.idcardnumber));
        } else if ("".equals(dayDateStr)) {
            AppToast.showLongText(this, getString(R.string.idcarddate));
        } else if (!FormatTools.checkIdCard(mUserIdCardEdit.getText().toString())) {
            AppToast.showLongText(this, getString(R.string.check_id_card));
        } else if ("".equals(marea_city.getText().toString())) {
            AppToast.showLongText(this, getString(R.string.open_city));
        } else if ("".equals(mCardNum.getText().toString())) {
            AppToast.showLongText(this, getString(R.string.inputCardOne));
        } else if (mMerchantNameEdit.getText().toString().length() < 7) {
            AppToast.makeToast(mContext, "商户名称至少7个字，请核对后重新输入");
        } else if ("".equals(mbank_name.getText().toString())) {
            AppToast.showLongText(this, getString(R.string.select_bankname));
        } else if (!FormatTools.checkBankCard(StringTools.subString(mCardNum.getText().toString()))) {
            AppToast.showLongText(this, getString(R.string.error_cardnum));
        } else if (!"".equals(mUserMileEdt.getText().toString())
                && !FormatTools.checkEmail(mUserMileEdt.getText().toString())) {
            AppToast.showLongText(this, getString(R.string.error_emil));
        } else if (!TextUtils.isEmpty(mCredit_card.getText().toString())) {
            // 填了信用卡先校验卡类型，否则校验商户名称
            request(0, "creditCard", StringTools.subString(mCredit_card.getText().toString()),
                    "pmsMerchantInfoAction/validateXYKType.action");
        } else {
            // Without a credit card, only the merchant name is sent for standardization. When one
            // is filled in, only the card type request is sent and the name request is not made.
            request(1, "mercName", mMerchantNameEdit.getText().toString(),
                    "pmsMerchantInfoAction/standardMercname.action");
        }
    }

    /**
     * Builds a one-entry map, serializes it and sends it under requestData. For example request(1,
     * "mercName", "ABC", ...) posts requestData={"mercName":"ABC"} to the given action; type only
     * selects the error wording in handleResult.
     */
    private void request(int type, String key, String value, String action) {
        Map<String, String> transparams = new HashMap<String, String>();
        transparams.put(key, value);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", MyGson.toJson(transparams));
        new NetCotnent(mHandler, type, params).execute(action);
    }

    private void toIntent() {
        // Values are read from the views at the moment the server check succeeds. Card numbers go
        // through StringTools.subString as in the checks, the bank key is trimmed, and the other
        // texts are sent as typed.
        Intent intent = new Intent(this, TakePhotoZXActivity.class);
        intent.putExtra("name", mUsernameEdit.getText().toString());
        intent.putExtra("merc_name", mMerchantNameEdit.getText().toString());
        intent.putExtra("idtype", mIdCardEdit.getText().toString());
        intent.putExtra("idcard", mUserIdCardEdit.getText().toString());
        intent.putExtra("emil", mUserMileEdt.getText().toString());
        intent.putExtra("credit_card", StringTools.subString(mCredit_card.getText().toString()));
        intent.putExtra("pro", provinceId);
        intent.putExtra("city_id", cityId);
        intent.putExtra("bank_name", mbank_name.getText().toString());
        intent.putExtra("bank_code", backCode);
        intent.putExtra("card_num", StringTools.subString(mCardNum.getText().toString()));
        intent.putExtra("bankkey", mBankKey.getText().toString().trim());
        intent.putExtra("iddate", dayDateStr);
        startActivity(intent);
    }

    public void cardNameList() {
        startActivityForResult(new Intent(this, CardNameListActivity.class), CARD_NAME_CODE);
    }

    public void area() {
        new AreaDialog(this, R.style.mydialog, this).show();
    }

    public void cardDate() {
        // Builds a full-screen year/month/day wheel picker inside an AlertDialog. The day wheel is
        // sized for the current month before the initial items are set, and it is rebuilt each
        // time the year or month wheel stops scrolling.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        Calendar c = Calendar.getInstance();
        yearDataView = (WheelDataView) window.findViewById(R.id.year);
        monthDataView = (WheelDataView) window.findViewById(R.id.month);
        dayDataView = (WheelDataView) window.findViewById(R.id.day);
        // 年份从 1950 起
        setWheel(yearDataView, 1950, 2050, null, " 年");
        setWheel(monthDataView, 1, 12, "%02d", " 月");
        // Calendar.MONTH is zero-based, hence the +1 so that initDay gets a month from 1 to 12.
        initDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        OnWheelDateScrollListener dayListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // Wheel items are zero-based offsets. Year item 50 is 2000 and month item 1 is
                // February, so for these initDay builds 29 days; for year item 51 (2001) it builds
                // 28.
                initDay(yearDataView.getCurrentItem() + 1950, monthDataView.getCurrentItem() + 1);
            }
        };
        monthDataView.addScrollingListener(dayListener);
        yearDataView.addScrollingListener(dayListener);
        // The year index is the year minus 1950, the month index is Calendar.MONTH unchanged, and
        // the day index is the day of month minus 1.
        yearDataView.setCurrentItem(c.get(Calendar.YEAR) - 1950);
        monthDataView.setCurrentItem(c.get(Calendar.MONTH));
        dayDataView.setCurrentItem(c.get(Calendar.DATE) - 1);
        yearDataView.setVisibleItems(7);
        monthDataView.setVisibleItems(7);
        dayDataView.setVisibleItems(7);

        window.findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = yearDataView.getCurrentItem() + 1950;
                String month = String.format("%02d", monthDataView.getCurrentItem() + 1);
                String day = String.format("%02d", dayDataView.getCurrentItem() + 1);
                // dayDateStr keeps the yyyy-MM-dd form that is sent on, while the text view shows
                // the Chinese year-month-day form. Month and day are zero-padded, so items 50, 0
                // and 4 give 2000-01-05.
                dayDateStr = year + "-" + month + "-" + day;
                tv_trade_date.setText(year + "年" + month + "月" + day + "日");
                dialog.cancel();
            }
        });
        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ((LinearLayout) window.findViewById(R.id.view_none)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the blank area closes the dialog without saving; returning false leaves
                // the touch unconsumed.
                dialog.cancel();
                return false;
            }
        });
    }

    private void setWheel(WheelDataView wheel, int min, int max, String format, String label) {
        // A null format uses the adapter's two-argument constructor, which the year wheel relies
        // on. Every wheel is made cyclic, so scrolling past the last item wraps to the first.
        NumericWheelDateAdapter adapter = format == null ? new NumericWheelDateAdapter(this, min, max)
                : new NumericWheelDateAdapter(this, min, max, format);
        adapter.setLabel(label);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(true);
    }

    private void initDay(int year, int month) {
        // Months are 1-based here but 0-based in GregorianCalendar, hence month - 1.
        // getActualMaximum gives that month's day count, with leap years counted.
        setWheel(dayDataView, 1, new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH),
                "%02d", " 日");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful bank selection is applied; a cancelled pick keeps the previous bank
        // name and code.
        if (resultCode == RESULT_OK && requestCode == CARD_NAME_CODE) {
            mbank_name.setText(data.getStringExtra("cardName"));
            backCode = data.getStringExtra("bankCode");
        }
    }

    @Override
    public void provinceValueListener(int pro) {
        // Area ids arrive as ints and are stored as their decimal strings.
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
            }
        }
    };

    /**
     * mType 0：信用卡类型校验，1：商户名称校验；两者成功都进入拍照页
     */
    public class NetCotnent extends NetAsyncTask {
        private String result;
        private int mType = 1;
        private Map<String, String> mParams;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... sUrl) throws Exception {
            // The raw reply is kept for handleResult; "0" or "1" only says whether a response came
            // back.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, sUrl[0], mParams);
            return null != result ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // An empty or missing reply ends here without a message.
            if (null == result || "".equals(result)) {
                return;
            }
            BaseResponseDTO dto = MyGson.fromJson(mContext, result, BaseResponseDTO.class);
            if (dto != null) {
                // Success in either check goes straight to the photo page. mType only changes the
                // failure text, adding a credit-card prefix for type 0.
                if (dto.getRetCode().intValue() == 0) {
                    toIntent();
                } else if (mType == 0) {
                    AppToast.showLongText(mContext, "信用卡号错误，" + dto.getRetMessage());
                } else {
                    AppToast.showLongText(mContext, dto.getRetMessage());
                }
            }
        }
    }
}
