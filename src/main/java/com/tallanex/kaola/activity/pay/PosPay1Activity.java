/*
 * Runs a bank-card payment or a balance query through one of seven Bluetooth reader families,
 * chosen by the pos_type extra (0 to 6). onCreate builds the matching static helper and opens a
 * device-picker activity, and onActivityResult starts the helper once a device is chosen. The
 * PosMainInterface methods then post a binding check, followed by a sign-in whose work key getTMK
 * slices and loads into the reader. toSignActivity validates the card data and hands it either to
 * SignActivity or to a balance request. Every request goes through the inner NetCotnent task,
 * whose type number picks how the reply is parsed and which step follows. The helpers sit in
 * static fields shared across instances, so closeBluetooth and onDestroy disconnect and null them
 * when the flow ends.
 */
package com.tallanex.kaola.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.BaseActivity;
import com.tallanex.kaola.activity.HomePayActivity;
import com.tallanex.kaola.activity.PaySuccessActivity;
import com.tallanex.kaola.activity.SignActivity;
import com.tallanex.kaola.activity.pay.posconnect.AtyDeviceList1;
import com.tallanex.kaola.anfpos.Anf01posDeviceList;
import com.tallanex.kaola.anfpos.Ans01Main;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.bbpos.BBPOSDeviceList;
import com.tallanex.kaola.bbpos.BBPosMainUtil;
import com.tallanex.kaola.centerm.ctmpos.STPosUtils;
import com.tallanex.kaola.dynamicode.DynamiP27DeviceList;
import com.tallanex.kaola.dynamicode.DynamiP27Main;
import com.tallanex.kaola.jsondto.BaseResponseDTO;
import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.jsondto.CreditPaymentSignRequestDTO;
import com.tallanex.kaola.jsondto.CreditPaymentSignResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PaymentSignResponseRequestDTO;
import com.tallanex.kaola.jsondto.PersonalPaymentConsumptionRequestDTO;
import com.tallanex.kaola.jsondto.PersonalPaymentConsumptionResponseDTO;
import com.tallanex.kaola.jsondto.SnPmsPosInfoRequestDTO;
import com.tallanex.kaola.jsondto.SnPmsPosInfoResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.newland.M15DeviceList;
import com.tallanex.kaola.newland.ME15PosMain;
import com.tallanex.kaola.newland.utils.PosMainInterface;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.DensityUtil;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.PinBlock;
import com.tallanex.kaola.utils.ScreenUtil;
import com.tallanex.kaola.widget.EditView;
import com.tallanex.kaola.widget.SKeyboardView;
import com.tallanex.kaola.widget.TopBarView;
import com.tallanex.kaola.xinguodu.XGDDeviceList;
import com.tallanex.kaola.xinguodu.XGDPosMain;
import com.tallanex.kaola.yinglianpos.YingLianDevce;
import com.tallanex.kaola.yinglianpos.YingLianUtil;
import com.tallanex.kaola.yinglianpos.YingLianV50SeUtil;
import com.tallanex.kaola.yinglianpos.YingLianV50Util;

import java.util.HashMap;
import java.util.Map;

/**
 * requestPosBind, toSignActivity, showPinView and workKeySuccess are the PosMainInterface entry
 * points. Each helper gets this activity as its second constructor argument.
 */
public class PosPay1Activity extends BaseActivity implements PosMainInterface {

    private static final String TAG = "PosPayActivity";
    @BindView(R.id.topBar)
    TopBarView mTopBar;
    @BindView(R.id.noPinRadioText)  TextView noPinRadioText;
    @BindView(R.id.noPinRadio)      RadioButton noPinRadio;
    @BindView(R.id.pinRadioText)    TextView pinRadioText;
    @BindView(R.id.pinRadio)        RadioButton pinRadio;
    @BindView(R.id.pinGroup)        RadioGroup pinGroup;
    @BindView(R.id.pinEdit)         EditView pinEdit;
    @BindView(R.id.ll)              LinearLayout llGuan;//加这个布局是为了弹出软键盘的时候不要遮住输入框
    @BindView(R.id.ll_keyboard)     LinearLayout ll_keyboard;
    @BindView(R.id.keyboard_view)   SKeyboardView keyboardView;

    /**
     * pos信用卡支付PIN密码
     */
    @BindView(R.id.mPinInputLinear) LinearLayout mPinInputLinear;
    @BindView(R.id.mLinearMoney)    LinearLayout mLinearMoney;
    @BindView(R.id.mtv_money)       TextView mtv_money;
    InitApplication initApp;
    private Activity mContext = this;
    /**
     * Static copy of the incoming posSn extra, overwritten whenever onCreate receives extras.
     * toSignActivity forwards sn, not this value, to SignActivity.
     */
    public static String posSn;
    /**
     * Serial number from the latest requestPosBind call. requestSignIn sends it, and
     * toSignActivity stores it as posSn in the outgoing bundle.
     */
    private String sn = "";
    /**
     * One card-data object, handed to whichever helper onCreate or onActivityResult builds. next
     * and toSignActivity read its card number, track, validity, password and service code.
     */
    private BrushCalorieOfConsumptionRequestDTO brushCalorie = new BrushCalorieOfConsumptionRequestDTO();
    /**
     * Pixel overlap between the PIN field and the keyboard, computed in onShow. onHide reuses it
     * to scroll back by the same amount.
     */
    private int height = 0;
    private int netCode = 0;
    /**
     * Reader family from the pos_type extra. It stays 0 when the activity starts without extras,
     * which selects the 盛唐 path, and every per-type switch below keys on it.
     */
    private int mPosType = 0;
    /**
     * These are static, so they outlive this instance. closeBluetooth nulls the 盛唐, 天易, 贝贝, 安福,
     * me15 and XGD ones, and onDestroy nulls the 银联 one.
     */
    public static DynamiP27Main dynamiP27Util;
    /**
     * Declared as YingLianUtil so it can hold either YingLianV50SeUtil or YingLianV50Util;
     * onActivityResult picks which.
     */
    public static YingLianUtil yingLianV50Util;
    public static STPosUtils stPosUtil;
    public static BBPosMainUtil bbPosUtils;
    public static XGDPosMain xgdUntil;
    
    public static Ans01Main ans01Util;
    
    /**
     * Amount handed to the 盛唐 helper. onCreate replaces the 12-character default with
     * FormatTools.changeY2F of real_pay, or of 0.00 when real_pay is empty or missing.
     */
    private String amt = "000000000001";
    /**
     * Incoming extras. The same bundle later becomes the outgoing extras for SignActivity and
     * PaySuccessActivity, so keys added to it travel on.
     */
    private Bundle mBundle;
    /**
     * The real_pay extra exactly as given. getTMK passes it unconverted to helpers 1 through 6 as
     * the amount, while amt holds the converted form.
     */
    private String mMoney = "";

    public static ME15PosMain me15Until; //me15聚合支付
    public static String macAddress;
    //界面交互
    private Handler mHandler = new Handler() {
        // Every NetCotnent task receives this handler. ui_show_dialog opens the progress dialog,
        // ui_show_text toasts msg.arg1 and closes the dialog, and ui_dismiss_dialog does nothing.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) HProgress.show(mContext, null);
                    break;
                case R.id.ui_show_text:
                    if (mContext != null)
                        AppToast.showLongText(mContext, msg.arg1);
                    HProgress.dismiss();
                    break;
                case R.id.ui_dismiss_dialog:
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Binds views, reads extras, then creates the helper for mPosType and opens its device picker.
     * The picker's answer comes back in onActivityResult under the matching request code.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_pay);

        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.pos_pay_title));
        CloseActivity.add(this);
        setSubView();
        initEvent();
        InitApplication.getInstance().addActivity((Activity) this);
        initApp = InitApplication.getInstance();
        mBundle = this.getIntent().getExtras();
        if (null != mBundle) {
            mMoney = mBundle.getString("real_pay");
            // A018 marks a balance query: the amount row is hidden and the title changes.
            // toSignActivity checks the same code to send a balance request instead of opening
            // SignActivity.
            if ("A018".equals(mBundle.getString("business_code"))) { //余额查询
                mLinearMoney.setVisibility(View.GONE);
                mTopBar.setTitle(getResources().getString(R.string.pos_balance_title));
            } else {
                if (!"".equals(mMoney) && null != mMoney) {
                    mtv_money.setText(mMoney + "元");
                    mtv_money.setText(FormatTools.getFormatAmt(mMoney) + "元");
                }
            }
            // getInt returns 0 when pos_type is absent, and 0 falls into the 盛唐 branch below.
            mPosType = mBundle.getInt("pos_type");
            posSn = mBundle.getString("posSn");
            // Both an empty and a null real_pay lead to converting 0.00.
            if (!"".equals(mMoney)) {
                if(null != mMoney) amt = FormatTools.changeY2F(mMoney, true);
                else amt = FormatTools.changeY2F("0.00", true);
            } else amt = FormatTools.changeY2F("0.00", true);
        }
        // Choosing no PIN also clears the typed text, so switching back to the PIN option starts
        // from an empty field.
        pinGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int checkId) {
                switch (checkId) {
                    case R.id.noPinRadio:
                        pinEdit.setText("");
                        pinEdit.setVisibility(View.GONE);
                        break;
                    case R.id.pinRadio:
                        pinEdit.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        AppLog.getLog();
        // Types 0 and 6 use the generic gotoDeviceList, and types 1 and 4 also call init on the
        // helper before the picker opens. Type 3 builds no helper yet, because its class depends
        // on the TYPE the picker returns.
        if (mPosType == 0) { //0-盛唐
            AppLog.i(TAG, "机类型 gotoDeviceList1");
            stPosUtil = new STPosUtils(PosPay1Activity.this, PosPay1Activity.this, brushCalorie);
            gotoDeviceList(AtyDeviceList1.class, REQUEST_DEVICE_LIST);
        } else if (mPosType == 1) { //1-天易
            dynamiP27Util = new DynamiP27Main(mContext, PosPay1Activity.this, brushCalorie);
            dynamiP27Util.init();
            AppLog.i(TAG, "机类型 DynamiDeviceList");
            DynamiDeviceList();
        } else if (mPosType == 2) { //2-贝贝
            bbPosUtils = new BBPosMainUtil(mContext, PosPay1Activity.this, brushCalorie);
            AppLog.i(TAG, "机类型 bbPosDeviceList");
            bbPosDeviceList();
        } else if (mPosType == 3) { //3-银联
            AppLog.i(TAG, "机类型 yingLianDeviceList");
            yingLianDeviceList();
        } else if (mPosType == 4) {
            ans01Util = new Ans01Main(mContext, PosPay1Activity.this, brushCalorie);
            ans01Util.init();
            AppLog.i(TAG, "机类型 gotoANFDeviceList");
            gotoANFDeviceList();
        } else if (mPosType == 5) {
            AppLog.i(TAG, "机类型 me15DeviceList");
            me15Until = new ME15PosMain(mContext, PosPay1Activity.this, brushCalorie);
            me15DeviceList();
        } else if (mPosType == 6) {
            AppLog.i(TAG, "机类型 gotoDeviceList");
            xgdUntil = new XGDPosMain(mContext, PosPay1Activity.this, brushCalorie);
            gotoDeviceList(XGDDeviceList.class, REQUEST_DEVICE_XGD);
        } else {
            // Any other pos_type only shows a toast; no picker starts and the screen stays open.
            AppToast.showShortText(mContext, "没获得pos型号");
        }
    }

    private void setSubView() {
        // Attaches the custom keyboard views to the PIN field; initEvent then reacts to that
        // keyboard showing and hiding.
        pinEdit.setEditView(ll_keyboard, keyboardView, false);
    }

    private void initEvent() {
        pinEdit.setOnKeyboardListener(new EditView.OnKeyboardListener() {
            @Override
            public void onShow() {
                // Posted to the view's queue, so the positions and the keyboard height are read
                // after this callback returns rather than inside it.
                llGuan.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        pinEdit.getLocationOnScreen(location);
                        int x = location[1];
                        int y = pinEdit.getHeight();
                        int dy = ScreenUtil.getScreenHeight(PosPay1Activity.this) - keyboardView.getHeight();
                        // Overlap is the field's bottom minus the keyboard's top. Example: with a
                        // 1920 px screen and a 600 px keyboard, the keyboard top is 1320. A field
                        // at y=1200 with height 150 ends at 1350, giving 30, so the layout scrolls
                        // up 30 px plus 16 dp.
                        height = x + y - dy;
                        if (height > 0) {
                            //如果输入框的Y+输入框的高度>键盘顶部的Y，说明键盘把输入框遮住了，就往上移动一定距离
                            llGuan.scrollBy(0, height + DensityUtil.dp2px(PosPay1Activity.this, 16));
                        }
                    }
                });
            }

            @Override
            public void onHide(boolean isShow) {
                // Scrolls back by the same overlap plus 16 dp that onShow added, restoring the
                // layout.
                if (height > 0) {
                    llGuan.scrollBy(0, -(height + DensityUtil.dp2px(PosPay1Activity.this, 16)));
                }
                if (isShow) {
                    //      点击了完成按钮
                    Log.i("", "你点击了完成按钮");
                }
            }

            @Override
            public void onPress(int primaryCode) {
                Log.d(TAG, "onPress: test");
            }
        });
    }

    /**
     * Request codes for the picker activities, dispatched in onActivityResult. Each type uses one:
     * 0 LIST, 1 DYNAMI, 2 BBPOS, 3 YINGLIAN, 4 ANF, 5 NEWLAND and 6 XGD.
     */
    public static final int REQUEST_DEVICE_NEWLAND = 1001;

    /**
     * 盛唐
     */
    public static final int REQUEST_DEVICE_LIST = 1002;

    /**
     * 贝贝
     */
    public static final int REQUEST_DEVICE_BBPOS = 1003;
    /**
     * 银联
     */
    public static final int REQUEST_DEVICE_YINGLIAN = 1004;
    public static final int REQUEST_DEVICE_XGD = 1005;
    /**
     * 天易
     */
    public static final int REQUEST_DEVICE_DYNAMI = 1007;
    /**
     * 合利宝
     */
    public static final int REQUEST_DEVICEANF = 1008;
    public static final int REQUEST_ENABLE_BT = 3;

    /**
     * 连接蓝牙设备me15聚合支付
     */
    private void me15DeviceList() {
        Intent deviceList1 = new Intent(PosPay1Activity.this, M15DeviceList.class);
        startActivityForResult(deviceList1, REQUEST_DEVICE_NEWLAND);
    }

    /**
     * 连接蓝牙设备天易pos
     */
    private void DynamiDeviceList() {
        Intent deviceList1 = new Intent(PosPay1Activity.this, DynamiP27DeviceList.class);
        startActivityForResult(deviceList1, REQUEST_DEVICE_DYNAMI);
    }

    /**
     * 连接蓝牙设备银联pos
     */
    private void yingLianDeviceList() {
        Intent deviceList1 = new Intent(PosPay1Activity.this, YingLianDevce.class);
        startActivityForResult(deviceList1, REQUEST_DEVICE_YINGLIAN);
    }

    /**
     * 连接蓝牙设备bbpos
     */
    private void bbPosDeviceList() {
        Intent deviceList1 = new Intent(PosPay1Activity.this, BBPOSDeviceList.class);
        startActivityForResult(deviceList1, REQUEST_DEVICE_BBPOS);
    }

    /**
     * 打开指定的蓝牙设备列表
     */
    private void gotoDeviceList(Class<?> XGDDeviceList1, int bbpos) {
        Intent deviceList1 = new Intent(PosPay1Activity.this, XGDDeviceList1);
        startActivityForResult(deviceList1, bbpos);
    }

    /**
     * 连接蓝牙设备安福pos
     */
    private void gotoANFDeviceList() {
        Intent deviceList1 = new Intent(PosPay1Activity.this, Anf01posDeviceList.class);
        startActivityForResult(deviceList1, REQUEST_DEVICEANF);
    }

    /*android ActivityA通过Intent跳转到ActivityB，接着ActivityB返回ActivityA恢复原界面*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK finishes this screen, so backing out of a picker cancels
        // the whole payment.
        super.onActivityResult(requestCode, resultCode, data);
        // On success each type takes its first device step. me15, 天易 and 安福 request the serial, 贝贝
        // requests device info, and 银联 builds and inits its helper. 盛唐 and XGD only show the
        // prompt.
        switch (requestCode) {
            case REQUEST_DEVICE_NEWLAND:
                if (resultCode == Activity.RESULT_OK) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppLog.i(TAG, "加载中。。。");
                            HProgress.prompt(mContext, "请在POS上继续操作");
                        }
                    });

                    me15Until.getSn();
                } else {
                    finish();
                }
                break;
            case REQUEST_DEVICE_LIST:
                if (resultCode == Activity.RESULT_OK) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppLog.i(TAG, "加载中。。。");
                            HProgress.prompt(mContext, "请在POS上继续操作");
                        }
                    });
                } else {
                    finish();
                }
                break;
            case REQUEST_DEVICE_BBPOS: //贝贝
                if (resultCode == Activity.RESULT_OK) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppLog.i(TAG, "加载中。。。");
                            HProgress.prompt(mContext, "请在POS上继续操作");
                        }
                    });
                    bbPosUtils.getDeviceInfo();
                } else {
                    finish();
                }
                break;
            case REQUEST_DEVICE_YINGLIAN: //银联

                if (resultCode == Activity.RESULT_OK) {

                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppLog.i(TAG, "加载中。。。");
                            HProgress.prompt(mContext, "请在POS上继续操作");
                        }
                    });
                    // The picker's TYPE picks the class: names starting with C70 or c70 get
                    // YingLianV50SeUtil, and any other name gets YingLianV50Util. The field is
                    // static and only filled when null, so an instance still held from before
                    // keeps its class.
                    String type = data.getStringExtra("TYPE");
                    AppLog.i(TAG, "c70 pos机类型" + type);
                    /**
                     * pos C70se
                     */
                    if (type.startsWith("C70") || type.startsWith("c70")) {
                        if (yingLianV50Util == null) {
                            yingLianV50Util = new YingLianV50SeUtil(mContext, PosPay1Activity.this, brushCalorie);
                        }
                    } else {
                        if (yingLianV50Util == null) {
                            yingLianV50Util = new YingLianV50Util(mContext, PosPay1Activity.this, brushCalorie);
                        }
                    }
                    yingLianV50Util.init();
                } else {
                    finish();
                }
                break;
            case REQUEST_DEVICE_DYNAMI://天易
                if (resultCode == Activity.RESULT_OK) {
                    dynamiP27Util.getSn();

                } else {
                    finish();
                }
                break;
            case REQUEST_DEVICEANF://合利宝
                if (resultCode == Activity.RESULT_OK) {
                    ans01Util.getSn();
                } else {
                    finish();
                }
                break;
            case REQUEST_DEVICE_XGD:
                if (resultCode == Activity.RESULT_OK) {
                    HProgress.prompt(mContext, "请在POS上继续操作");
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 密码=授权----点击
     */
    @OnClick(R.id.pinClick)
    public void pinClick() {
        // Selecting the PIN option; the radio group listener reacts to the same check change.
        if (!pinRadio.isChecked()) {
            pinRadio.setChecked(true);
            pinEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 无密码=提交-----点击
     */
    @OnClick(R.id.noPinClick)
    public void noPinClick() {
        // Selecting no PIN clears the field as well as hiding it.
        if (!noPinRadio.isChecked()) {
            noPinRadio.setChecked(true);
            pinEdit.setText("");
            pinEdit.setVisibility(View.GONE);
        }
    }

    /**
     * 下一步或下一笔处理
     */
    @OnClick(R.id.mTvCommit)
    public void next() {//下一笔
        if (pinRadio.isChecked()) {//有密码
            String pin = "";
            try {
                pin = pinEdit.getText().toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ("".equals(pin)) {
                pinEdit.setText("");
                AppToast.showLongText(mContext, "请输入密码");
                return;
            }
            if (pin.length() < 6) {
                AppToast.showLongText(mContext, "密码格式错误");
                return;
            }
            // This progress dialog is closed by toSignActivity, or right away when 天易 or 合利宝
            // reject the PIN format.
            HProgress.show(mContext, null);
            if (mPosType == 1) { //天易
                try {
                    if (!FormatTools.isValidInt(pin)) {
                        AppToast.showLongText(mContext, "密码格式错误，请输入正确的银行卡密码");
                        HProgress.dismiss();
                        return;
                    }
                    dynamiP27Util.setPin(pin);
                } catch (Exception e) {
                    // A helper exception finishes the screen, and onDestroy then dismisses the
                    // progress dialog.
                    finish();
                }
            } else if (mPosType == 4) { //合利宝
                try {
                    if (!FormatTools.isValidInt(pin)) {
                        AppToast.showLongText(mContext, "密码格式错误，请输入正确的银行卡密码");
                        HProgress.dismiss();
                        return;
                    }
                    ans01Util.setPin(pin);
                } catch (Exception e) {
                    finish();
                }
                return;
            } else if (mPosType == 5) { //me15
                me15Until.me15doPinInput(pin);
            } else {
                byte[] result = null;
                // Without a card number the block stays null.
                if (brushCalorie.getCardNo() != null)
                    result = PinBlock.X98GetPinBlock(pin, brushCalorie.getCardNo());
                encryptPinBlock(result);
            }
        } else { //无密码
            encryptPinBlock(null);
        }
    }

    /**
     * 加密处理方法
     */
    private void encryptPinBlock(byte[] result) {
        // Moves on to toSignActivity only when result is null, which is always the case on the
        // no-PIN path of next.
        if (result == null) {
            toSignActivity(brushCalorie);
        }
    }

    /**
     * POS绑定检测请求
     */
    @Override
    public void requestPosBind(int netCode, String sn) {
        this.netCode = netCode;
        this.sn = sn;
        SnPmsPosInfoRequestDTO snDto = new SnPmsPosInfoRequestDTO();
        snDto.setSn(sn);
        String requestData = MyGson.toJson(snDto);
        AppLog.i("检测POS请求：", requestData);
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("requestData", requestData);
        new NetCotnent(mHandler, netCode, params1).execute(new String[]{
            "PmsPosInfoAction/querySnTBusinessPos.action"});
    }

    /**
     * 签到方法
     */
    private void requestSignIn(int netCode) {
        this.netCode = netCode;
        CreditPaymentSignRequestDTO signDto = new CreditPaymentSignRequestDTO();
        signDto.setSn(sn);
        String requestData = MyGson.toJson(signDto);
        AppLog.i("签到请求：", requestData);
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("requestData", requestData);
        new NetCotnent(mHandler, netCode, params1).execute(new String[]{
            "commonAction/signInAction.action"});
    }

    /**
     * pink, pinkChk, mack and mackChk hold four consecutive slices of the work key, set by getTMK.
     */
    String pink = "";
    String pinkChk = "";
    String mack = "";
    String mackChk = "";

    /**
     * 下发工作密钥方法
     */
    private void getTMK(String TMK, String wWorkKey, String chkVal, String pikChkVal, int mType) {
        // A null TMK or null work key only toasts a sign-in failure. An empty work key returns
        // silently.
        if (TMK == null || wWorkKey == null) {
            AppToast.showLongText(mContext, "签到失败");
        } else {
            AppLog.i(TAG, "wWorkKey length----" + wWorkKey.length());
            if (wWorkKey == null || "".equals(wWorkKey)) {
                return;
            } else {
                // An 80-character key is cut into slices of 32, 16, 16 and 16 characters. Any
                // other length is cut into 16, 8, 16 and 8, so it needs at least 48 characters or
                // substring throws.
                if (wWorkKey.length() == 80) {
                    pink = wWorkKey.substring(0, 32);
                    pinkChk = wWorkKey.substring(32, 48);
                    mack = wWorkKey.substring(48, 64);
                    mackChk = wWorkKey.substring(64, 80);
                } else {
                    pink = wWorkKey.substring(0, 16);
                    pinkChk = wWorkKey.substring(16, 24);
                    mack = wWorkKey.substring(24, 40);
                    mackChk = wWorkKey.substring(40, 48);
                }
                // pin and mCh are the first 8 characters of each check slice. In the shorter
                // layout that is the whole slice.
                String pin = pinkChk.substring(0, 8);
                String mCh = mackChk.substring(0, 8);
                AppLog.i("明文校验：", String.valueOf(wWorkKey.length()));
                switch (mPosType) {
                    case 0: //中山盛唐
                        HProgress.prompt(mContext, "请在POS上继续操作");
                        // 盛唐 receives the whole work key together with the converted amt.
                        stPosUtil.disperseTMK(wWorkKey, amt);
                        break;
                    case 1: //天易
                        // These positions ignore the slices. In the 80-character layout, 0-40 is
                        // the 32-character first slice plus 8 check characters, and 48-72 is the
                        // 16-character third slice plus 8 check characters. A key shorter than 72
                        // characters throws here.
                        dynamiP27Util.importWorkingKey(wWorkKey.substring(0, 40),
                            wWorkKey.substring(48, 72), mMoney);
                        break;
                    case 2: //贝贝
                        // mack is padded with sixteen F characters before mackChk is appended. For
                        // an 80-character key that gives 16 + 16 + 16 = 48 characters.
                        mack = mack + "FFFFFFFFFFFFFFFF";
                        bbPosUtils.confirmAmount(mack + mackChk, pink + pinkChk, mMoney);
                        break;
                    case 3: //银联
                        // 银联 receives each key slice with its check slice appended, plus the
                        // unconverted amount.
                        yingLianV50Util.swipOrInsertCard(mMoney, pink + pinkChk, mack + mackChk);
                        break;
                    case 4: //合利宝安福
                        ans01Util.importWorkingKey(wWorkKey.substring(0, 40),
                            wWorkKey.substring(48, 72), mMoney);
                        break;
                    case 5: //me15
                        HProgress.prompt(mContext, "正在装载密钥。。。");
                        me15Until.setMainKey(pink, mack, pin, mCh, mMoney);
                        break;
                    case 6:
                        HProgress.prompt(mContext, "正在装载密钥。。。");
                        xgdUntil.updateKey(pink, mack, pin, mCh, mMoney);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void toSignActivity(BrushCalorieOfConsumptionRequestDTO brushCalorie) {
        HProgress.dismiss();
        if ("".equals(brushCalorie.getSn()) || null == brushCalorie.getSn()) {
            AppToast.showLongText(mContext, "卡信息读取失败，请重新刷卡");
            finish();
            return;
        }
        if ("".equals(brushCalorie.getCardNo()) || null == brushCalorie.getCardNo()) {
            AppToast.showLongText(mContext, "卡信息读取失败，请重新刷卡");
            finish();
            return;
        }
        if (!FormatTools.checkBankCard(brushCalorie.getCardNo())) {
            AppToast.showLongText(mContext, "卡信息读取失败，请重新刷卡");
            finish();
            return;
        }
        if ("".equals(brushCalorie.getCardValid()) || null == brushCalorie.getCardValid()) {
            AppToast.showLongText(mContext, "卡信息读取失败，请重新刷卡");
            finish();
            return;
        }
        if ("".equals(brushCalorie.getTwoTrack()) || null == brushCalorie.getTwoTrack()) {
            AppToast.showLongText(mContext, "卡信息读取失败，请重新刷卡");
            finish();
            return;
        }
        // With no password, every 1 in the service code becomes 2, because String.replace changes
        // all occurrences. For example, 201 becomes 202.
        if ("".equals(brushCalorie.getPassword()) || null == brushCalorie.getPassword()) { //无密码
            if (!TextUtils.isEmpty(brushCalorie.getServiceCode()))
                brushCalorie.setServiceCode(brushCalorie.getServiceCode().replace("1", "2"));
        }
        // A balance query sends its own request and closes the reader, but leaves this screen open
        // for the reply that NetCotnent type 4 handles.
        if (null != mBundle.getString("business_code")
            && "A018".equals(mBundle.getString("business_code"))) { //余额查询
            toCheckBalance(brushCalorie);
            closeBluetooth();
            return;
        }
        // The pay amount comes from the money extra, not from real_pay, which feeds the display
        // and the helpers.
        brushCalorie.setPayAmount(mBundle.getString("money"));
        Intent intentSignActivity =
            new Intent(mContext, SignActivity.class);
        // The serial from requestPosBind replaces the incoming posSn extra, and the card data is
        // attached as pos_data. SignActivity receives the whole incoming bundle with these two
        // additions.
        mBundle.putString("posSn", sn);
        mBundle.putSerializable("pos_data", brushCalorie);
        intentSignActivity.putExtras(mBundle);
        startActivity(intentSignActivity);
        // The reader is disconnected and its static helper nulled after SignActivity starts and
        // before this screen finishes.
        closeBluetooth();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    /**
     * 余额查询
     */
    private void toCheckBalance(BrushCalorieOfConsumptionRequestDTO brushCalorie) {
        // Requires HomePayActivity.latitude; when it is null only a toast appears and nothing is
        // sent. Otherwise location, phone number and card data go to searchBalance with empty
        // order fields, and NetCotnent type 4 handles the reply.
        PersonalPaymentConsumptionRequestDTO requestDTO =
            new PersonalPaymentConsumptionRequestDTO();
        if (HomePayActivity.latitude == null) {
            AppToast.showLongText(mContext,
                "获取位置失败，获取位置权限被禁止，请在手机设置或应用授权管理中打开");
            return;
        } else {
			requestDTO.setBdCityCode(HomePayActivity.cityCode);
			requestDTO.setBdLat(HomePayActivity.latitude);
			requestDTO.setBdLng(HomePayActivity.lontitude);
		}
        requestDTO.setAmount("");
        requestDTO.setMobilePhone(mBundle.getString("phoneNum"));
        requestDTO.setReason("");
        requestDTO.setPayee("");
        requestDTO.setOrderId("");
        requestDTO.setDealGrade("");
        requestDTO.setDto(brushCalorie);
        String requestData = MyGson.toJson(requestDTO);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", requestData);
        new NetCotnent(mHandler, 4, params).execute(new String[]{
            "balanceInquiryAction/searchBalance.action"});
    }

    /**
     * One request per instance. It posts values[0] as the action path, with mParams, to
     * ActionOfUrl.JsonAction.POST_URL and keeps the raw reply in result, which handleResult parses
     * by mType.
     */
    public class NetCotnent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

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
        protected String handleNetworkProcess(String... values) throws Exception {
            result =
                httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, values[0], mParams);
            // Returns 0 when any reply arrived and 1 when none did; parsing happens later in
            // handleResult.
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            //通信已失败，不进行后续解析
            if (result == null || "".equals(result)) return;
            // Reaching this line means a non-empty reply, so the dialog closes before parsing. On
            // a null or empty reply the early return above leaves the dialog as it is.
            HProgress.dismiss();
            switch (mType) {
                case 1: //pos绑定检测返回
                    AppLog.i(TAG, "pos绑定检测返回：" + result);
                    SnPmsPosInfoResponseDTO dto = MyGson.fromJson(mContext,
                        result, SnPmsPosInfoResponseDTO.class);
                    if (null == dto) return;
                    // A non-zero retCode shows the server message. With retCode 0, usestatus 1
                    // always leads to sign-in. Any other usestatus only changes the 盛唐 path, which
                    // starts swiping with amt and skips sign-in, while types 1 to 6 sign in
                    // regardless.
                    if (dto.getRetCode() == 0) {
                        if (dto.getUsestatus() == 1) {
                            requestSignIn(2);
                        } else {
                            switch (mPosType) {
                                case 0: //盛唐
                                    stPosUtil.startSwipe(amt);
                                    break;
                                case 1: //天易
                                    requestSignIn(2);
                                    break;
                                case 2: //贝贝
                                    requestSignIn(2);
                                    break;
                                case 3: //银联
                                    requestSignIn(2);
                                    break;
                                case 4: //安福
                                    requestSignIn(2);
                                    break;
                                case 5: //me15
                                    requestSignIn(2);
                                    break;
                                case 6:
                                    requestSignIn(2);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }
                    break;
                case 2: //签到返回
                    AppLog.i(TAG, "签到返回");
                    CreditPaymentSignResponseDTO signDto = MyGson.fromJson(mContext,
                        result, CreditPaymentSignResponseDTO.class);
                    if (null == signDto) return;
                    if (signDto.getRetCode() == 0) {
                        String chkVal = signDto.getChkVal(); //校验值
                        String pikChkVal = signDto.getPikChkVal();
                        String macChkVal = signDto.getMacChkVal();
                        String TMK = signDto.getTheSecretKey();
                        String reservedPrivate = signDto.getReservedPrivate();
                        String wWorkKey = signDto.getWorkKeyFormat(); //工作密钥
                        int mType = signDto.getType();
                        // Types 0 to 6 all pass the same values to getTMK, so this switch only
                        // stops unknown mPosType values.
                        switch (mPosType) {
                            case 0: //中山盛唐
                                getTMK(TMK, wWorkKey, chkVal, pikChkVal, mType);
                                break;
                            case 1: //天易
                                getTMK(TMK, wWorkKey, chkVal, pikChkVal, mType);
                                break;
                            case 2: //贝贝
                                getTMK(TMK, wWorkKey, chkVal, pikChkVal, mType);
                                break;
                            case 3: //银联
                                getTMK(TMK, wWorkKey, chkVal, pikChkVal, mType);
                                break;
                            case 4: //安福
                                getTMK(TMK, wWorkKey, chkVal, pikChkVal, mType);
                                break;
                            case 5: //me15
                                getTMK(TMK, wWorkKey, chkVal, pikChkVal, mType);
                                break;
                            case 6:
                                getTMK(TMK, wWorkKey, chkVal, pikChkVal, mType);
                                break;
                            default:
                                break;
                        }
                    } else {
                        AppToast.showLongText(mContext, signDto.getRetMessage());
                    }
                    break;
                // Type 3 replies are only logged.
                case 3:
                    AppLog.i(TAG, "密钥状态修改成功：" + result);
                    break;
                case 4:
                    PersonalPaymentConsumptionResponseDTO balanceDTO = MyGson.fromJson(mContext,
                        result, PersonalPaymentConsumptionResponseDTO.class);
                    if (null == balanceDTO) return;
                    // On success PaySuccessActivity gets the balance fields, then the incoming
                    // bundle is merged on top, so its same-named keys win; business_code is A018
                    // in both. This screen is finished only on failure.
                    if (balanceDTO.getRetCode() == 0) {
                        Intent mIntent = new Intent(mContext, PaySuccessActivity.class);
                        mIntent.putExtra("business_code", "A018");
                        mIntent.putExtra("orderNumber", balanceDTO.getOrderNumber());
                        mIntent.putExtra("tradingHours", balanceDTO.getTradingHours());
                        mIntent.putExtra("merchatName", balanceDTO.getMerchatName());
                        mIntent.putExtra("balanceAmount", balanceDTO.getBalanceAmount());
                        if (balanceDTO.getCardNo() != null)
                            mIntent.putExtra("cardNO", balanceDTO.getCardNo());
                        mIntent.putExtras(mBundle);
                        startActivity(mIntent);
                    } else {
                        AppToast.showLongText(mContext, balanceDTO.getRetMessage());
                        finish();
                    }
                    break;
                // Type 6 only toasts the message of a non-zero retCode.
                case 6:
                    BaseResponseDTO orderByOthersDTO =
                        MyGson.fromJson(mContext, result, BaseResponseDTO.class);
                    if (null != orderByOthersDTO) {
                        if (orderByOthersDTO.getRetCode() != 0)
                            AppToast.showShortText(mContext, orderByOthersDTO.getRetMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showPinView(boolean isInputPin) {  //显示pin
        if (mPinInputLinear != null && isInputPin) {
            mPinInputLinear.setVisibility(View.VISIBLE);
        } else {
            mPinInputLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void workKeySuccess(int type, String result) { //通知pos返回状态
        PaymentSignResponseRequestDTO signDto = new PaymentSignResponseRequestDTO();
        signDto.setStatus(result);
        String requestData = MyGson.toJson(signDto);
        AppLog.i("pos灌密钥：", requestData);
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("requestData", requestData);
        new NetCotnent(mHandler, type, params1).execute(new String[]{
            "commonAction/conditionAction.action"});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // toSignActivity has usually called closeBluetooth already. For types 0, 1, 2, 4, 5 and 6
        // the second call does nothing because their utils were nulled.
        switch (mPosType) {
            case 0: //盛唐
                closeBluetooth();
                break;
            case 1: //天易
                closeBluetooth();
                break;
            case 2: //贝贝
                closeBluetooth();
                break;
            case 3: //银联
                if (yingLianV50Util != null) yingLianV50Util.exitV50();
                yingLianV50Util = null;
                break;
            case 4: //安福
                closeBluetooth();
                break;
            case 5: //me15
                closeBluetooth();
                break;
            case 6:
                closeBluetooth();
                break;
            default:
                break;
        }
        // Closes any progress dialog still showing, such as one left by an early return in
        // handleResult.
        HProgress.dismiss();
    }

    @Override
    protected void onStop() {
        // Only calls the default; nothing is released when the screen stops.
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //退出释放资源时，断掉蓝牙设备连接
    public void closeBluetooth() {
        AppLog.getLog();
        switch(mPosType) {
            case 0: //盛唐
                // stPosUtil and bbPosUtils are null-checked and cleared here, like the other types.
                if (stPosUtil != null) {
                    stPosUtil.stopConnection();
                    stPosUtil = null;
                }
                break;
            case 1: //天易
                if (dynamiP27Util != null) {
                    dynamiP27Util.disconnectDevice();
                    dynamiP27Util = null;
                }
                break;
            case 2: //贝贝
                if (bbPosUtils != null) {
                    bbPosUtils.stopConnection();
                    bbPosUtils = null;
                }
                break;
            case 3: //银联
                break;
            case 4: //安福
                if (ans01Util != null)
                    ans01Util.disconnectDevice();
                ans01Util = null;
                break;
            case 5: //me15
                if (me15Until != null) {
                    me15Until.disconnect();
                    me15Until = null;
                }
                break;
            case 6:
                if (xgdUntil != null) {
                    xgdUntil.disConnect();
                    xgdUntil = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the default key handling, so Back finishes the screen and onDestroy then releases
        // the reader.
        return super.onKeyDown(keyCode, event);
    }
}
