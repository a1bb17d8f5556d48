/*
 * Registers a merchant account from a phone number, an SMS code, a password entered twice on
 * custom keyboards and an industry detail picked from two linked spinners. On creation it requests
 * the industry dictionary and the privacy policy; the industry reply fills the spinners and the
 * shared category lists, and the policy reply opens a consent dialog. Getting a code checks the
 * phone, then shows a sliding captcha whose success posts the code request and starts a countdown
 * on the code button. Registering validates the fields in order, hashes the password, locks the
 * button and posts the request; success saves the phone and opens login. Every request runs
 * through the inner NetCotnent, whose type number picks the branch that handles its reply.
 */
package com.tallanex.kaola.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.simpleArrayAdapter;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.kaola.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.kaola.jsondto.IndutryInfo;
import com.tallanex.kaola.jsondto.MerchantRegisterRequestDTO;
import com.tallanex.kaola.jsondto.MerchantRegisterResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.SelectIndustryDTO;
import com.tallanex.kaola.jsondto.XieyiResualtBean;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.DensityUtil;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.MyMd5;
import com.tallanex.kaola.utils.PwdCheckUtil;
import com.tallanex.kaola.utils.ScreenUtil;
import com.tallanex.kaola.utils.SoftKeyboardUtils;
import com.tallanex.kaola.utils.SwipeCaptchaView;
import com.tallanex.kaola.utils.TimeCount;
import com.tallanex.kaola.widget.ConstomDialog;
import com.tallanex.kaola.widget.ConstomDialogEnd;
import com.tallanex.kaola.widget.EditView;
import com.tallanex.kaola.widget.SKeyboardView;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for new merchant sign-up; it registers itself with InitApplication on creation and keeps
 * its state in fields shared by listeners and network replies.
 */
public class RegisterActivity extends BaseActivity {

    private final static String TAG = "RegisterActivity";

    /**
     * Request types handed to NetCotnent; handleResult switches on them, alongside the literal
     * types 4 (policy reply) and 5.
     */
    private static final int VERIFIED_CODE = 1;
    private static final int REGISTER_CODE = 2;
    private static final int SELECT_CODE = 3;

    @BindView(R.id.topBar)
    TopBarView mTopBar;
    @BindView(R.id.et_phone_number)
    EditText mUsernameEdit;
    @BindView(R.id.et_verified)
    EditText mVerifiedEdit;
    @BindView(R.id.btn_verified)
    Button mVerifiedBtn;
    @BindView(R.id.et_pwd_one)
    EditView mPasswordOneEdit;
    @BindView(R.id.et_pwd_two)
    EditView mPasswordTwoEdit;
    @BindView(R.id.checkbox_agreement)
    CheckBox mCheckBox;
    @BindView(R.id.tv_arguement)
    TextView mtv_arguement;
    @BindView(R.id.tv_agree)
    TextView mtv_agree;
    @BindView(R.id.register_btn)
    Button regisButton;
    @BindView(R.id.ll_keyboard1)
    LinearLayout llKeyboard1;
    @BindView(R.id.ll_keyboard2)
    LinearLayout llKeyboard2;
    @BindView(R.id.ll_guan)
    LinearLayout llGuan;
    @BindView(R.id.keyboard_view1)
    SKeyboardView keyboardView1;
    @BindView(R.id.keyboard_view2)
    SKeyboardView keyboardView2;
    @BindView(R.id.sp_select01)
    Spinner spSelect01;
    @BindView(R.id.sp_select02)
    Spinner spSelect02;

    /**
     * The activity itself, used as the context in listeners, dialogs and the handler.
     */
    private Context mContext = this;
    /**
     * Pixels by which the open password keyboard overlaps the focused field, measured in onShow
     * and reused in onHide to scroll back by the same amount; both password fields share it.
     */
    private int height = 0;

    /**
     * Input values captured when a button is clicked; mPwdOneStr is replaced by its MD5 digest
     * before the register request reads it.
     */
    private String mVerifiedStr = "";
    private String mPwdOneStr = "";
    private String mPwdTwoStr = "";
    private String mUsernameStr = "";

    /**
     * Countdown on the code button, created on the first successful code reply, restarted on later
     * ones and cancelled in onDestroy.
     */
    private TimeCount mTime;
    private SharedPreferences userPrefs;

    private Dialog dialog;
    private AlertDialog.Builder builder;
    private simpleArrayAdapter arrAdapter;
    /**
     * Filled by the industry reply: mList holds top-level industries for the first spinner, and
     * mDto holds detail entries with a type, description and value.
     */
    private List<IndutryInfo> mList, mDto;
    /**
     * data1 and data2 are the display lists for the two spinners; the six category lists hold
     * detail descriptions grouped by the entry type and are swapped into the second spinner when
     * an industry is picked.
     */
    private List<String> data1, data2, convenient, dailyuse, furniture, entertainment, bijouterie, car;
    private IndutryInfo info;
    /**
     * mccCd is the value of the detail entry whose description matches the second spinner's
     * selection, and it is sent with the register request.
     */
    private String mccCd, strType;
    /**
     * Privacy policy text, address, version and name taken from the type 4 reply.
     */
    private String policeContentStr, policyUrlStr, policyVersion, policyName;

    private boolean isFrist = true;

    /**
     * Handed to every NetCotnent through its constructor; the three message ids show or dismiss
     * the shared progress view or show a long toast with msg.arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    // The progress view and toast both need a context, so nothing is shown when
                    // none is set.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView; FLAG_SECURE keeps the window, which
        // holds password and code fields, out of screenshots and non-secure displays.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.register_activity);
        // Binding has to follow setContentView so the @BindView fields resolve before mTopBar and
        // the spinners are used below.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.register_title));

        // Private preferences file where the phone number is stored after a successful
        // registration.
        userPrefs = getSharedPreferences("ouda.preferences", Context.MODE_PRIVATE);

        //计算切换行业
        spSelect01.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Top spinner positions 0 to 5 map to the six category lists, so position 2
                // becomes case 3 and loads furniture; any later position, such as the placeholder
                // when six industries come back, leaves the detail spinner as it is.
                switch (position + 1) {
                    case 1:
                        arrAdapter = new simpleArrayAdapter<String>(mContext, convenient);
                        arrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSelect02.setAdapter(arrAdapter);
                        spSelect02.setSelected(false);
                        break;
                    case 2:
                        arrAdapter = new simpleArrayAdapter<String>(mContext, dailyuse);
                        arrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSelect02.setAdapter(arrAdapter);
                        spSelect02.setSelected(false);
                        break;
                    case 3:
                        arrAdapter = new simpleArrayAdapter<String>(mContext, furniture);
                        arrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSelect02.setAdapter(arrAdapter);
                        spSelect02.setSelected(false);
                        break;
                    case 4:
                        arrAdapter = new simpleArrayAdapter<String>(mContext, entertainment);
                        arrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSelect02.setAdapter(arrAdapter);
                        spSelect02.setSelected(false);
                        break;
                    case 5:
                        arrAdapter = new simpleArrayAdapter<String>(mContext, bijouterie);
                        arrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSelect02.setAdapter(arrAdapter);
                        spSelect02.setSelected(false);
                        break;
                    case 6:
                        arrAdapter = new simpleArrayAdapter<String>(mContext, car);
                        arrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSelect02.setAdapter(arrAdapter);
                        spSelect02.setSelected(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spSelect02.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position < parent.getCount()) {
                    // Looks the selected description up in mDto and takes that entry's value as
                    // mccCd, showing it in a toast; if several entries share a description the
                    // last one wins, and the "--明细--" placeholder matches none, so mccCd keeps its
                    // previous value.
                    for (int i = 0; i < mDto.size(); i++) {
                        if (spSelect02.getSelectedItem().equals(mDto.get(i).getDescription())) {
                            mccCd = mDto.get(i).getValue();
                            AppToast.makeToast(mContext, mccCd);
                        }
                    }
                } else {
                    mccCd = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Keyboards are attached to the password fields first, then initEvent sets the listeners
        // that scroll the form when they open.
        setSubView();
        initEvent();
        // Focusing one password field hides the other's custom keyboard, so at most one of the two
        // stays open.
        mPasswordOneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mPasswordTwoEdit.isShow()) {
                        mPasswordTwoEdit.hide(true);
                    }
                }
            }
        });
        mPasswordTwoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mPasswordOneEdit.isShow()) {
                        mPasswordOneEdit.hide(true);
                    }
                }
            }
        });
        // Touching the phone or code field closes both custom keyboards; returning false lets the
        // touch reach the EditText so it still takes focus normally.
        mUsernameEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mPasswordOneEdit.isShow()) {
                    mPasswordOneEdit.hide(true);
                }
                if (mPasswordTwoEdit.isShow()) {
                    mPasswordTwoEdit.hide(true);
                }
                return false;
            }
        });
        mVerifiedEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mPasswordOneEdit.isShow()) {
                    mPasswordOneEdit.hide(true);
                }
                if (mPasswordTwoEdit.isShow()) {
                    mPasswordTwoEdit.hide(true);
                }
                return false;
            }
        });

        // Both requests start at creation; their replies arrive in NetCotnent under type 4 and
        // SELECT_CODE.
        getXIEYI();
        requestSelect(SELECT_CODE);
    }

    /**
     * Builds a new captcha dialog on each call: dragging the seek bar moves the slider, releasing
     * it runs the match, a match posts the code request and closes the dialog, and a miss resets
     * the puzzle and the bar.
     */
    public void showSlidingDialog() {

        builder = new AlertDialog.Builder(mContext, R.style.dialog_new);

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.layout_huadongyanzheng, null);
        builder.setView(view);


        final SwipeCaptchaView swipeCaptchaView = view.findViewById(R.id.swipeCaptchaView);
        final SeekBar seekBar = view.findViewById(R.id.dragBar);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                swipeCaptchaView.setCurrentSwipeValue(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The bar's range is set when a drag starts so that its progress matches the
                // captcha's swipe range one to one.
                seekBar.setMax(swipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                swipeCaptchaView.matchCaptcha();
            }
        });

        swipeCaptchaView.setImageResource(R.drawable.sliding_icon);
        swipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                // dialog is assigned below before show(), so it is set by the time a match can
                // fire.
                requestVerified(VERIFIED_CODE);
                dialog.dismiss();
            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                swipeCaptchaView.resetCaptcha();
                seekBar.setProgress(0);
            }
        });

        dialog = builder.create();
        dialog.show();
    }

    /**
     * 通过setEditView来设置整个EditView
     */
    private void setSubView() {
        // Each password field gets its own keyboard container and keyboard view, pair 1 with field
        // one and pair 2 with field two.
        mPasswordOneEdit.setEditView(llKeyboard1, keyboardView1,
                false);
        mPasswordTwoEdit.setEditView(llKeyboard2, keyboardView2,
                false);
    }

    private void initEvent() {
        mPasswordOneEdit.setOnKeyboardListener(new EditView.OnKeyboardListener() {
            @Override
            public void onShow() {
                // Posted so that position and size are read after layout, when the keyboard view
                // has a real height.
                llGuan.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        mPasswordOneEdit.getLocationOnScreen(location);
                        // Overlap is field bottom minus keyboard top: a field at y=1500 with
                        // height 100, a 1920 screen and a 600 keyboard gives
                        // 1500+100-(1920-600)=280, so the form scrolls up 280 pixels plus 16dp.
                        height = location[1] + mPasswordOneEdit.getHeight() - (ScreenUtil.getScreenHeight(RegisterActivity.this) - keyboardView1.getHeight());
                        if (height > 0) {
                            llGuan.scrollBy(0, height + DensityUtil.dp2px(RegisterActivity.this, 16));
                        }
                    }
                });
            }

            @Override
            public void onHide(boolean isEnpty) {
                // Undoes the onShow scroll using the last measured height; when no overlap was
                // measured nothing moves.
                if (height > 0) {
                    llGuan.scrollBy(0, -(height + DensityUtil.dp2px(RegisterActivity.this, 16)));

                }
                // A true flag only writes a log line here.
                if (isEnpty) {
                    Log.i("", "你点击了完成按钮");
                }
            }

            @Override
            public void onPress(int what) {

            }
        });
        mPasswordTwoEdit.setOnKeyboardListener(new EditView.OnKeyboardListener() {
            @Override
            public void onShow() {
                llGuan.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        mPasswordTwoEdit.getLocationOnScreen(location);
                        height = location[1] + mPasswordTwoEdit.getHeight() - (ScreenUtil.getScreenHeight(RegisterActivity.this) - keyboardView2.getHeight());
                        if (height > 0) {
                            llGuan.scrollBy(0, height + DensityUtil.dp2px(RegisterActivity.this, 16));
                        }
                    }
                });
            }

            @Override
            public void onHide(boolean isEnpty) {
                if (height > 0) {
                    llGuan.scrollBy(0, -(height + DensityUtil.dp2px(RegisterActivity.this, 16)));
                }
                if (isEnpty) {
                    Log.i("", "你点击了完成按钮");
                }
            }

            @Override
            public void onPress(int what) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }

    /**
     * <p>
     * 保存注册成功过后的用户信息
     * </p>
     */
    private void saveUserPreference() {
        // commit writes synchronously; only the phone number is stored, under "login_phone".
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString("login_phone", mUsernameStr);
        editor.commit();
    }

    /**
     * <p>
     * 选择行业
     * </p>
     */
    public void select_hangye() {

        // performClick opens the industry dropdown as if the spinner itself had been tapped.
        spSelect01.performClick();

    }

    /**
     * <p>
     * 选择行业明细
     * </p>
     */
    public void select_store() {
        // Opens the detail dropdown the same way.
        spSelect02.performClick();
    }

    /**
     * <p>
     * 切换协议勾选状态
     * </p>
     */
    public void pinClick() {

        // Flips the agreement checkbox on every call.
        if (mCheckBox.isChecked() == false) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }


    }

    /**
     * <p>
     * 进入协议说明
     * </p>
     */
    public void arguement() {

        // Opening the agreement marks it as accepted before AssistActivity starts with display set
        // to 27.
        mCheckBox.setChecked(true);

        Intent assistaction = new Intent(RegisterActivity.this, AssistActivity.class);
        assistaction.putExtra("display", 27);
        startActivity(assistaction);


    }

    /**
     * <p>
     * 获取验证码按钮
     * </p>
     *
     * @param view 视图
     */
    public void onLoginClicked(View view) {
        // The phone is stored in mUsernameStr because requestVerified reads it after the captcha
        // succeeds; an invalid number stops here before any dialog opens.
        mUsernameStr = mUsernameEdit.getText().toString();

        if (!FormatTools.checkPhone(mUsernameStr)) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
            return;
        } else {
            //判断验证码框是否有字符串
            if (!mVerifiedEdit.getText().toString().equals("")) {
                // Clears an earlier code so the code that arrives next is entered fresh.
                mVerifiedEdit.setText("");
            }

        }
        showSlidingDialog();
    }

    /**
     * <p>
     * 注册按钮
     * </p>
     *
     * @param view 视图
     */
    public void onRegisterClicked(View view) {
        // Checks run in order and the first failure shows its toast and returns: phone format,
        // code present, first password present and well formed, second present and equal,
        // agreement checked, then character mix and a length of at least 6.
        mUsernameStr = mUsernameEdit.getText().toString();
        mVerifiedStr = mVerifiedEdit.getText().toString();
        mPwdOneStr = mPasswordOneEdit.getText().toString();
        mPwdTwoStr = mPasswordTwoEdit.getText().toString();

        if (!FormatTools.checkPhone(mUsernameStr)) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
            return;
        } else if ("".equals(mVerifiedStr)) {
            AppToast.showLongText(mContext, getString(R.string.verified_code));
            return;
        } else if ("".equals(mPwdOneStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_one));
            return;
        } else if (!FormatTools.checkPassword(mPwdOneStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_check));
            return;
        } else if ("".equals(mPwdTwoStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_two));
            return;
        } else if (!mPwdOneStr.equals(mPwdTwoStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_equals));
            return;
        } else if (!mCheckBox.isChecked()) {
            AppToast.showLongText(mContext, getString(R.string.reader));
            return;
        } else if (!PwdCheckUtil.isContainAll(mPwdTwoStr)) {
            // The mix and length checks read mPwdTwoStr, which the earlier equality check
            // guarantees equals the first password.
            AppToast.makeToast(mContext, getString(R.string.password_check));
            return;
        } else if (mPwdTwoStr.length() < 6) {
            AppToast.makeToast(mContext, getString(R.string.password_check));
            return;
        }

        // Only mPwdOneStr is sent, so hashing it is enough; the button stays locked until a failed
        // or empty reply turns it back on or success leaves the screen.
        mPwdOneStr = MyMd5.getMD5Code(mPwdOneStr);
        regisButton.setClickable(false);
        requestRegister(REGISTER_CODE);
    }

    /**
     * Sends the phone with mark 0 as JSON under "requestData"; the reply starts the countdown or
     * shows the server message.
     */
    private void requestVerified(int code) {
        CaptchaValidationRequestDTO dto = new CaptchaValidationRequestDTO();
        dto.setMobilePhone(mUsernameStr);
        dto.setMark(0);

        String dtoJson = MyGson.toJson(dto);
        AppLog.i("获取验证码请求：", dtoJson);

        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", dtoJson);

        NetCotnent task = new NetCotnent(mHandler, code, params);
        task.execute("ziLianYunFuAction/captchaValidation.action");
    }

    /**
     * Policy request with fixed OS type and number id, serialised as JSON and wrapped again under
     * "requestData"; its reply is handled as type 4.
     */
    private void getXIEYI() {
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("appOsType", "1");
        params1.put("numberId", "01");
        String dtoJson1 = MyGson.toJson(params1);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", dtoJson1);
        NetCotnent task = new NetCotnent(mHandler, 4, params);
        task.execute("privacyPolicyAction/queryPrivacyPolicyVersion.action");
    }

    /**
     * Sends phone, hashed password, chosen mccCd and SMS code; mccCd is null if no detail entry
     * was matched.
     */
    private void requestRegister(int code) {
        MerchantRegisterRequestDTO dto = new MerchantRegisterRequestDTO();
        dto.setMobilePhone(mUsernameStr);
        dto.setPassword(mPwdOneStr);
        dto.setMccCd(mccCd);
        dto.setMessageAuthenticationCode(mVerifiedStr);

        String dtoJson = MyGson.toJson(dto);
        // 请求体含密码和验证码，只记录手机号
        AppLog.i("注册请求：", mUsernameStr);

        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", dtoJson);

        NetCotnent task = new NetCotnent(mHandler, code, params);
        task.execute("pmsMerchantInfoAction/merchantRegister.action");
    }

    /**
     * No parameters are sent for the industry dictionary; its reply fills both spinners.
     */
    private void requestSelect(int code) {
        NetCotnent task = new NetCotnent(mHandler, code, null);
        task.execute("pmsDictionaryAction/Mercgtop.action");
    }

    /**
     * finish() removes this screen so Back from login does not return to it, and
     * overridePendingTransition then sets the slide animation for the switch.
     */
    private void toLoginActivity() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        Bundle b = new Bundle();
        b.putString("test", "test");
        intent.putExtras(b);
        startActivity(intent);

        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    //弹出隐私协议框
    public void showDialog(String title, final String policyUrlStr) {

        final ConstomDialog mdialog = new ConstomDialog(this);
        final TextView titleView = (TextView) mdialog.findViewById(R.id.title);
        titleView.setText(title);
        mdialog.setOnClickXYListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//隐私协议
                Intent assistaction = new Intent(getApplicationContext(), AssistActivity.class);
                assistaction.putExtra("display", 27);
                assistaction.putExtra("policyTitle", "用户隐私协议");
                assistaction.putExtra("policyUrl", policyUrlStr);
                startActivity(assistaction);
            }
        });

        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mCheckBox.setChecked(true);

                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }

            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                    showDialogEnd();
                }
            }
        });
        mdialog.show();
    }

    /**
     * Second prompt after a refusal: agreeing checks the box and closes, the link opens the policy
     * from the policyUrlStr field, and declining again finishes the activity.
     */
    public void showDialogEnd() {
        final ConstomDialogEnd mdialog = new ConstomDialogEnd(this);
        mdialog.setOnClickXYListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//隐私协议
                Intent assistaction = new Intent(getApplicationContext(), AssistActivity.class);
                assistaction.putExtra("display", 27);
                assistaction.putExtra("policyUrl", policyUrlStr);
                startActivity(assistaction);
            }
        });

        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mCheckBox.setChecked(true);

                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }

            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                    RegisterActivity.this.finish();
                }
            }
        });
        mdialog.show();
    }

    /**
     * <p>
     * 根据布局结构设置点击事件，隐藏软键盘
     * </p>
     */
    private void setWriteClick() {
        ((ViewGroup) findViewById(android.R.id.content))
                .getChildAt(0).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (SoftKeyboardUtils.isSoftShowing(RegisterActivity.this)) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(RegisterActivity.this);
                }
            }

        });
    }

    /**
     * One task per request: handleNetworkProcess posts and keeps the raw reply in result, then
     * handleResult parses it by mType and updates this activity's fields and views.
     */
    public class NetCotnent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        private int mType = 1;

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
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path appended to the common POST address; the raw reply is
            // kept in result for handleResult, and the returned string is "0" when a reply came
            // back and "1" when it did not.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // With no reply only the register button is re-enabled, since it is the one request
            // that locks a control.
            if (result == null || "".equals(result)) {
                if (mType == REGISTER_CODE) {
                    regisButton.setClickable(true);
                }
                return;
            }

            switch (mType) {
                case VERIFIED_CODE: {
                    AppLog.i(TAG, "获取验证码返回：" + result);
                    CaptchaValidationResponseDTO responseDTO = MyGson.fromJson(mContext, result, CaptchaValidationResponseDTO.class);
                    if (responseDTO != null) {
                        if (responseDTO.getRetCode() == 0) {
                            AppToast.showLongText(mContext, getString(R.string.verified_success));
                            // The countdown is created once and restarted on each later successful
                            // code reply.
                            if (mTime == null) {
                                mTime = new TimeCount(mVerifiedBtn);
                            }
                            mTime.start();
                        } else {
                            AppToast.showLongText(mContext, responseDTO.getRetMessage());
                        }
                    }
                }
                break;
                case REGISTER_CODE: {
                    AppLog.i(TAG, "注册返回：" + result);

                    MerchantRegisterResponseDTO responseDTO = MyGson.fromJson(mContext, result, MerchantRegisterResponseDTO.class);
                    if (responseDTO != null) {
                        // retCode 0 means registered: the phone is saved and login opens; any
                        // other code or an unparsable reply frees the button for another try.
                        if (responseDTO.getRetCode() == 0) {
                            saveUserPreference();
                            toLoginActivity();
                        } else {
                            regisButton.setClickable(true);
                            AppToast.showLongText(mContext, responseDTO.getRetMessage());
                        }
                    } else {
                        regisButton.setClickable(true);
                    }
                }
                break;
                case SELECT_CODE: {
                    isFrist = false;
                    AppLog.i(TAG, "选择返回：" + result);

                    SelectIndustryDTO selectIndustryDTO = MyGson.fromJson(mContext, result, SelectIndustryDTO.class);
                    if (selectIndustryDTO != null) {
                        int retCode = selectIndustryDTO.getRetCode();
                        // All lists are rebuilt on each reply, so a repeated reply replaces the
                        // entries instead of appending to them.
                        info = new IndutryInfo();
                        mList = new ArrayList<>();
                        mDto = new ArrayList<>();
                        data1 = new ArrayList<>();
                        data2 = new ArrayList<>();
                        convenient = new ArrayList<>();
                        dailyuse = new ArrayList<>();
                        furniture = new ArrayList<>();
                        entertainment = new ArrayList<>();
                        bijouterie = new ArrayList<>();
                        car = new ArrayList<>();

                        if (retCode == 0) {
                            mList = selectIndustryDTO.getList();
                            mDto = selectIndustryDTO.getDto();
                        } else {
                            AppToast.showLongText(mContext, selectIndustryDTO.getRetMessage());
                            return;
                        }

                        if (mList != null) {
                            for (int i = 0; i < mList.size(); i++) {
                                data1.add(mList.get(i).getDescription());
                            }
                            // The placeholder goes after the real entries at index mList.size()
                            // and is selected; with six industries it sits at index 6, which the
                            // top spinner listener ignores.
                            data1.add(mList.size(), "--请选择行业--");
                            arrAdapter = new simpleArrayAdapter<String>(mContext, data1);
                            arrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spSelect01.setAdapter(arrAdapter);
                            spSelect01.setSelection(mList.size(), true);

                        }

                        if (mDto != null) {
                            for (int i = 0; i < mDto.size(); i++) {
                                data2.add(mDto.get(i).getDescription());
                                String type = mDto.get(i).getType();
                                // Detail entries are grouped into the six category lists by their
                                // type field; entries of any other type appear only in data2.
                                if ("G1".equals(type)) {
                                    convenient.add(mDto.get(i).getDescription());
                                } else if ("G2".equals(type)) {
                                    dailyuse.add(mDto.get(i).getDescription());
                                } else if ("G3".equals(type)) {
                                    furniture.add(mDto.get(i).getDescription());
                                } else if ("G4".equals(type)) {
                                    entertainment.add(mDto.get(i).getDescription());
                                } else if ("G5".equals(type)) {
                                    bijouterie.add(mDto.get(i).getDescription());
                                } else if ("G6".equals(type)) {
                                    car.add(mDto.get(i).getDescription());
                                }
                            }
                            // Every detail list ends with the same placeholder, so each one loaded
                            // into the second spinner has it as its last item.
                            data2.add(mDto.size(), "--明细--");
                            for (List<String> sub : Arrays.asList(convenient, dailyuse, furniture, entertainment, bijouterie, car)) {
                                sub.add("--明细--");
                            }
                            arrAdapter = new simpleArrayAdapter<String>(mContext, data2);
                            arrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spSelect02.setAdapter(arrAdapter);
                            // The full detail list starts on its placeholder, at index
                            // mDto.size().
                            spSelect02.setSelection(mDto.size(), true);
                        }


                    }
                }
                break;
                case 4://协议内容
                    XieyiResualtBean xYObject = MyGson.fromJson(mContext, result, XieyiResualtBean.class);
                    if (xYObject != null) {
                        //内容
                        policeContentStr = xYObject.getPolicycontent();
                        //协议地址
                        policyUrlStr = xYObject.getURL();
                        //版本号
                        policyVersion = xYObject.getPolicyVersion();
                        //协议名称
                        policyName = xYObject.getPolicyName();

                        // Version, name and address are stored through
                        // BuildConfig.setSharedPreferences before the consent dialog opens.
                        BuildConfig.setSharedPreferences("policyVersion", policyVersion);
                        BuildConfig.setSharedPreferences("policyName", policyName);
                        BuildConfig.setSharedPreferences("policyUrlStr", policyUrlStr);

                        // The policy content is passed as the dialog's title text together with
                        // the address the link opens.
                        showDialog(policeContentStr, policyUrlStr);

                    }
                    break;
                case 5:
                    // A type 5 reply is parsed and nothing else is done with it.
                    XieyiResualtBean bean = MyGson.fromJson(mContext, result, XieyiResualtBean.class);
                    break;
                default:
                    break;
            }
        }
    }
}
