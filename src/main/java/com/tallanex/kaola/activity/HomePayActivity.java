/*
 * Runs the home screen of a payment app: it fills business-tile grids from lists passed in the
 * launching intent, rotates a banner pager and a notice ticker, tracks the device location and
 * shows an unread-message badge. On each resume it fires two background requests, and their
 * replies fill shared fields: VIP status, countdown, duration and rate, plus a card state and ID
 * number. A tile click goes through toSelectItem, which opens a screen directly or posts a limit
 * check (NetContent3). That reply may chain to a second request (NetContent2), which ends in
 * intentTo or BuyHappySend. The latitude and longitude sent with the limit check are static fields
 * that the location listener fills.
 */
package com.tallanex.kaola.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jauker.widget.BadgeView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.FunctionAdapter;
import com.tallanex.kaola.adapter.HeaderGridViewAdapter;
import com.tallanex.kaola.adapter.MiddleGridViewAdapter;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.AccessPersonalInformationRequestDTO;
import com.tallanex.kaola.jsondto.BaseResponseDTO;
import com.tallanex.kaola.jsondto.HappyDTO;
import com.tallanex.kaola.jsondto.HappyGiveInfo;
import com.tallanex.kaola.jsondto.InComeDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PmsAppBusinessConfig;
import com.tallanex.kaola.jsondto.PmsAppNotice;
import com.tallanex.kaola.jsondto.SearchCreditCardDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.services.LocationService;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.LPhone;
import com.tallanex.kaola.widget.CommentTipDialog;
import com.tallanex.kaola.widget.CommomDialog;
import com.tallanex.kaola.widget.ConstomDialog;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Timers and network replies all run through the main-thread handler. A background RollThread only
 * posts banner ticks to it, so every view and field update happens on the UI thread.
 */
public class HomePayActivity extends BaseActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate, so they must not be read before
     * that call.
     */
    @BindView(R.id.tv_text01)
    TextView tvText01;
    @BindView(R.id.tv_vip_left)
    TextView tvVipLeft;
    @BindView(R.id.rl_vip_left)
    RelativeLayout rlVipLeft;
    @BindView(R.id.textApplyVip01)
    TextView textApplyVip01;
    @BindView(R.id.tvText02)
    TextView tvText02;
    @BindView(R.id.iv_apply_vip)
    ImageView ivApplyVip;
    @BindView(R.id.textApplyVip02)
    TextView textApplyVip02;
    @BindView(R.id.vip_layout)
    LinearLayout vip_layout;
    @BindView(R.id.mTopBar)
    TopBarView mTopBar;
    @BindView(R.id.gv_head)
    GridView mHeadGridView;
    @BindView(R.id.gv_middle)
    GridView mMiddleGridView;
    @BindView(R.id.gv_onvenience)
    GridView mOnvenienceView;
    @BindView(R.id.gv_more_payment)
    GridView mMorePayMentView;
    @BindView(R.id.gv_microfinance)
    GridView mMicrofinancView;
    @BindView(R.id.gv_miniSNS)
    GridView mMiniSNSView;
    @BindView(R.id.tv_notice)
    TextSwitcher tv_notice;
    /**
     * Badge drawn over the top-left message button. Its count comes only from broadcasts that
     * MyReceiver accepts.
     */
    private BadgeView bv;
    ViewPager vp_home;

    LinearLayout layout_home;
    ScrollView sp_home;
    TextView tvAddress;
    private Dialog dialog;
    private TextView sure;
    private TextView cancel;
    private Bundle bundle = null;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0, the
     * first press always counts as "long ago".
     */
    private long preTime;
    private List<PmsAppBusinessConfig> list;
    private List<PmsAppBusinessConfig> businessTopList;
    private List<PmsAppBusinessConfig> businessMiddleList;
    private List<PmsAppNotice> homePageImg;
    private Context mContext = this;
    /**
     * Guards rollThread.start(), since a Thread may only be started once.
     */
    private boolean isFirstInto = true;
    private InitApplication initApp;
    /**
     * These four are written only by NetContent's reply and read by intentTo. Until that reply
     * arrives they are null.
     */
    private String vipStatus;
    private String countdown;
    private String mRate;
    private String duration;
    /**
     * Counts location callbacks since the last reset. After the fourth without a usable fix, the
     * failure dialog is shown.
     */
    private int locationNumber;
    private String mAdvertisements[];
    /**
     * Filled by NetCotnent's reply. The empty defaults make NetContent3 fall back to request(...)
     * until a card status arrives.
     */
    private String firstState = "";
    private String idNumber = "";


    /**
     * Order matters: setGridView, getHomeImg and the pager setup need the lists read from the
     * intent first. initLocationDialog uses locationService, which must already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_pay_layout);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        initApp = InitApplication.getInstance();
        initApp.addActivity(this);

        // -----------location config ------------
        locationService = new LocationService(getApplicationContext());
        //获取locationservice实例
        locationService.registerListener(mListener);
        //注册监听
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());

        mMiddleGridView = (GridView) findViewById(R.id.gv_middle);

        // Starts the notice ticker at once by posting HOME_AD_RESULT; it then reschedules itself
        // every 3 seconds.
        initAdView();


        // Registered here and unregistered in onDestroy, so the badge keeps updating while this
        // activity is stopped but not destroyed.
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tallanex.kaola.myAction");
        registerReceiver(myReceiver, filter);
        // Clears the top bar's back button and reuses it as a message icon with a badge. A tap
        // opens the message list instead of going back.
        final LinearLayout top_back_btn = (LinearLayout) findViewById(R.id.top_back_btn);
        top_back_btn.removeAllViews();
        top_back_btn.setPadding(LPhone.dp2px(this, 10), 0, LPhone.dp2px(this, 10), 0);
        top_back_btn.setGravity(Gravity.CENTER_VERTICAL);
        ImageView v = new ImageView(mContext);
        bv = new BadgeView(mContext);
        bv.setTargetView(top_back_btn);
        bv.setBadgeGravity(Gravity.RIGHT);
        bv.setBadgeMargin(0, LPhone.dp2px(this, 2), 0, 0);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        v.setImageResource(R.drawable.msg45);
        top_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MessageListActivity.class));
            }
        });
        top_back_btn.addView(v);

        mTopBar.setTitle(getResources().getString(R.string.app_name));
        mTopBar.setRightText(getResources().getString(R.string.bill));

        // These casts need the launching activity to have put serializable lists under these keys.
        // setGridView calls list.size(), so "list" must not be missing.
        list = (List<PmsAppBusinessConfig>) getIntent().getSerializableExtra("list");
        businessTopList = (List<PmsAppBusinessConfig>) getIntent().getSerializableExtra("businessTopList");
        businessMiddleList = (List<PmsAppBusinessConfig>) getIntent().getSerializableExtra("businessMiddleList");
        homePageImg = (List<PmsAppNotice>) getIntent().getSerializableExtra("pageNotice");

        // getHomeImg must run before the adapter is set, because MyAdapter reads imgList to count
        // its pages.
        setGridView();
        getHomeImg();
        vp_home.setAdapter(new MyAdapter());
        // With n banner images this asks for page n*5000. ViewPager clamps any index past the
        // adapter count to the last page, so for 3 images it opens on page 2.
        vp_home.setCurrentItem(imgList.size() * 5000);
        // Only created here; onResume starts it on the first resume.
        rollThread = new RollThread();
        setVpListener();
        // Both dialogs assign the shared sure and cancel fields. The first dialog's listeners are
        // already attached to its own views, so the second call replacing the fields does not
        // affect it.
        initDialog();
        initLocationDialog();

    }


    /**
     * 判断是否缺少权限
     */
    public boolean lacksPermissions(Context mContext, String[] permissions) {
        // Returns true at the first permission not granted. An empty array returns false.
        for (String permission : permissions) {
            if (lacksPermission(mContext, permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean lacksPermission(Context mContext, String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) !=
                PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 初始化控件
     */
    public void initDialog() {
        // Prompt that sends the user to this app's system settings page, built from the package
        // name, so permissions can be granted there.
        dialog = new Dialog(mContext, R.style.dialog_new);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_location_dialog, null);
        dialog.setContentView(view);
        sure = (TextView) view.findViewById(R.id.sure);
        cancel = (TextView) view.findViewById(R.id.cancel);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Uses a new task so the settings screen opens as its own task rather than on top
                // of this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 初始化控件
     */
    public void initLocationDialog() {
        // Retry prompt for location. Its confirm button restarts the location service and zeroes
        // the failure counter, so the listener gets four more tries.
        locationDialog = new Dialog(mContext, R.style.dialog_new);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_relocation_dialog, null);
        locationDialog.setContentView(view);
        sure = (TextView) view.findViewById(R.id.sure);
        cancel = (TextView) view.findViewById(R.id.cancel);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationService.start();
                locationNumber = 0;
                locationDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationDialog.dismiss();
            }
        });
    }

    /**
     * 定位异常
     */
    public void getLocation() {
        // Shown by the location listener after more than three callbacks without a fix. The
        // dismiss button only closes the dialog.
        final CommentTipDialog commentTipDialog = new CommentTipDialog(mContext, R.style.mydialog);
        commentTipDialog.show();
        // baiduErr is the last location type recorded, or -255 if none has arrived yet.
        final String errorCode = "(错误码：" + baiduErr + ")";
        commentTipDialog.setTipInfo("获取位置失败", "获取位置权限被禁止，请在手机设置或应用授权管理中打开,或者查看手机是否有gps功能，或者重新启动程序\n" + errorCode, "我知道了");
        commentTipDialog.setClicklistener(new CommentTipDialog.ClickListenerInterface() {
            @Override
            public void doClickListener() {
                commentTipDialog.dismiss();
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        // Paired with the start in onResume, so location updates run only while the screen is
        // visible.
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent on every resume, so VIP data and card state are refreshed after
        // returning from another screen.
        requestVip(6);//VIP
        requestPersonInFo();

        locationService.start();// 定位SDK

        // Thread.start() throws IllegalThreadStateException on a second call. The roll thread is
        // therefore started on the first resume only and keeps running across later pauses,
        // until onDestroy interrupts it.
        if (isFirstInto) {
            rollThread.start();
            isFirstInto = false;
        }
    }

    /**
     * Looks up the logged-in user's card state. The reply sets firstState and idNumber, which
     * NetContent3 reads later. With no stored phone, an empty string is sent.
     */
    private void requestPersonInFo() {
        AccessPersonalInformationRequestDTO requestDTO = new AccessPersonalInformationRequestDTO();
        String loginPhone = getSharedPreferences("ouda.preferences", 0).getString("login_phone", "");
        requestDTO.setMobilePhone(loginPhone);
        String requestJson = MyGson.toJson(requestDTO);
        Map<String, String> params = new HashMap();
        params.put("requestData", requestJson);
        NetCotnent netTask = new NetCotnent(handler, params);
        netTask.execute("creditCardPaymentsAction/selectcreditCard.action");

    }

    /**
     * The type chooses the branch of NetContent3.handleResult: 0, 1 or 3. The coordinates come
     * from the static fields; before the first fix they are null, and concatenation sends the text
     * "null".
     */
    private void requestTrans(int type, String businessName, String businessCode) {
        Map<String, String> maps = new HashMap();
        maps.put("mobilePhone", BuildConfig.CREATE_NAME);
        maps.put("bdLat", latitude + "");
        maps.put("bdLng", lontitude + "");
        String requestJson = MyGson.toJson(maps);
        Map<String, String> params = new HashMap();
        params.put("requestData", requestJson);
        NetContent3 netTask = new NetContent3(handler, params, type, businessName, businessCode);
        netTask.execute("pmsNoCardTransInfoAction/limitTrans.action");
    }

    /**
     * Only type 6 (INCOMECODE) builds a request. Any other value does nothing.
     */
    private void requestVip(int type) {
        if (type == 6) {
            InComeDTO inComeDTO = new InComeDTO();
            // The build-time merchant id wins. Only an empty one falls back to the id saved at
            // login.
            if (!TextUtils.isEmpty(BuildConfig.MERC_ID)) {
                inComeDTO.setMercId(BuildConfig.MERC_ID);
            } else {
                inComeDTO.setMercId(BuildConfig.getSharedPreferences("login_mercid"));
            }
            String requestJson = MyGson.toJson(inComeDTO);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", requestJson);
            NetContent netTask = new NetContent(handler, type, params);
            netTask.execute("pmsVipTransInfoAction/earningsPort.action");
        }
    }

    /**
     * Message codes for handler. The literal 3 posted by initAdView is this value.
     */
    private final int HOME_AD_RESULT = 3;
    private List<View> imgList;
    private final int BANNER_CODE = 1;
    /**
     * Grows without bound. The ticker takes it modulo the notice count to pick the text.
     */
    private int mSwitcherCount = 0;
    private final int SCAN_PAY = 1;
    private final int QUICK_PAY_CODE = 2;
    private final int T1 = 3;
    /**
     * Index of the next banner page that handler will show. It is reset to 0 once it reaches the
     * image count.
     */
    private int position;
    private RollThread rollThread;
    private MyReceiver myReceiver;
    private Dialog locationDialog;

    /**
     * The factory supplies the TextViews that the switcher flips between. The two animations slide
     * the new text in from the bottom and the old one out at the top.
     */
    private void initAdView() {
        tv_notice = (TextSwitcher) findViewById(R.id.tv_notice);
        tv_notice.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getApplicationContext());
                textView.setTextColor(Color.parseColor("#535353"));
                return textView;
            }
        });
        tv_notice.setInAnimation(getApplicationContext(), R.anim.enter_bottom);
        tv_notice.setOutAnimation(getApplicationContext(), R.anim.leave_top);
        mAdvertisements = new String[]{"申请VIP会员尊享超低秒刷费率", "花呗支付新体验正式上线", "刷POS机支持京东白条闪付啦",
                "示例平台官方公众号正式上线啦"};
        // First tick of the ticker. Each handled HOME_AD_RESULT reschedules itself, so this one
        // post keeps it running until onDestroy clears the queue.
        handler.sendEmptyMessage(3);
    }


    /**
     * Binds the click action lazily, on the page being selected. The index is used in both imgList
     * and homePageImg, which getHomeImg keeps in the same order.
     */
    private void setVpListener() {
        vp_home.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int index) {
                imgList.get(index).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String targetUrl = homePageImg.get(index).getTargetUrl();
                        // Navigates only when close is "0" and a target URL exists. Otherwise the
                        // click does nothing.
                        if (homePageImg.get(index).getClose().toString().equals("0") && targetUrl != null) {
                            // 点击直接跳转
                            Intent intent1 = new Intent(mContext, AssistActivity.class);
                            intent1.putExtra("display", 7);
                            intent1.putExtra("targetUrl", targetUrl);
                            startActivity(intent1);
                        }
                    }
                });

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }


    /**
     * Builds one banner view per notice, in order. With no notices the pager gets an empty list.
     */
    private void getHomeImg() {
        imgList = new ArrayList<>();

        if (homePageImg != null) {
            // 填充图片list加载图片
            for (int i = 0; i < homePageImg.size(); i++) {
                downloadBitmap(homePageImg.get(i).getPicUrl());
            }
        }
    }

    /**
     * The view is appended to imgList right away, before the image arrives, so page order follows
     * notice order whatever order the loads finish in. A failed load leaves that page blank.
     */
    public void downloadBitmap(String url) {
        final ImageView view = new ImageView(this);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(view, url, new BitmapLoadCallBack<View>() {

            @Override
            public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(View container, String uri, Drawable drawable) {
            }
        });
        imgList.add(view);
    }

    /**
     * The checks run in order and the first match wins. Authentication state "10" sends the listed
     * codes to one screen; states "30" or "40" send a shorter list to another. Only then is status
     * "1" checked, then the code. Example: A070 in state "30" is not on the second list, so with a
     * status other than "1" it opens NewLoanActivity. A code matching no branch does nothing.
     */
    private void toSelectItem(String business_code, String business_name, String biz_status, String biz_status_remark) {
        if (BuildConfig.AUTHENTICATION_STATE.equals("10") && ("A018".equals(business_code) || "A000".equals(business_code) || "A005".equals(business_code) ||
                "A006".equals(business_code) || "A022".equals(business_code) || "A011".equals(business_code) ||
                "A013".equals(business_code) || "A513".equals(business_code) || "A066".equals(business_code) || "A065".equals(business_code) ||
                "A053".equals(business_code) || "A070".equals(business_code))) {
            intentTo(AuthenticaVagreeActivity.class, null, null, null);
        } else if ((BuildConfig.AUTHENTICATION_STATE.equals("40") || BuildConfig.AUTHENTICATION_STATE.equals("30")) &&
                ("A018".equals(business_code) || "A000".equals(business_code) || "A005".equals(business_code) ||
                        "A006".equals(business_code) || "A022".equals(business_code) || "A011".equals(business_code) ||
                        "A013".equals(business_code) || "A513".equals(business_code))) {
            intentTo(AuthenticationAfterActivity.class, null, null, null);
        } else if ("1".equals(biz_status)) {
            // A status of "1" only shows the remark, and a null remark prints as "null".
            AppToast.showLongText(mContext, biz_status_remark + "");
        } else if ("A013".equals(business_code) || "A513".equals(business_code)) {
            // Codes A013, A513, A011 and A022 first need the server's limit check, so they go
            // through requestTrans instead of opening a screen directly.
            requestTrans(0, business_name, business_code);
        } else if ("A011".equals(business_code)) {
            requestTrans(1, business_name, business_code);
        } else if ("A022".equals(business_code)) {
            requestTrans(3, business_name, business_code);
        } else if ("A005".equals(business_code)) {
            intentTo(CreditCardListActivity.class, BuildConfig.CREATE_NAME, business_name, business_code);
        } else if ("A006".equals(business_code)) {
            intentTo(PhoneRechargeActivity.class, BuildConfig.CREATE_NAME, business_name, business_code);
        } else if ("A010".equals(business_code)) {
            intentTo(GasCardActivity.class, BuildConfig.CREATE_NAME, business_name, business_code);
        } else if ("A018".equals(business_code)) {
            intentTo(RepaymentsDetailsActivity.class, BuildConfig.CREATE_NAME, business_name, business_code);
        } else if ("A070".equals(business_code)) {
            intentTo(NewLoanActivity.class, BuildConfig.CREATE_NAME, business_name, business_code);
        }
    }


    /**
     * 带参数的跳转
     *
     * @param cls
     */
    public void intentTo(Class<?> cls, String phoneNum, String business_name, String business_code) {
        // A011 also passes the VIP fields from NetContent's reply. A013 and A513 may be blocked
        // depending on VIP status. Any other code just gets phone, name and code.
        if ("A011".equals(business_code)) {
            bundle = new Bundle();
            Intent intent = new Intent(mContext, cls);
            bundle.putString("vipStatus", vipStatus);
            bundle.putString("duration", duration);
            bundle.putString("countdown", countdown);
            bundle.putString("mRate", mRate);
            bundle.putString("phoneNum", phoneNum);
            bundle.putString("business_name", business_name);
            bundle.putString("business_code", business_code);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if ("A013".equals(business_code) || "A513".equals(business_code)) {
            // Allowed for status "0", "1" or "3", or "2" with a countdown of 0. Status "2" needs
            // countdown to parse as an integer here. Any other status, such as "2" with countdown
            // "5", shows the dialog below.
            if ("0".equals(vipStatus) || ("2".equals(vipStatus) && Integer.valueOf(countdown) == 0) || "1".equals(vipStatus) || "3".equals(vipStatus)) {
                bundle = new Bundle();
                Intent intent = new Intent(mContext, cls);
                bundle.putString("phoneNum", phoneNum);
                bundle.putString("business_name", business_name);
                bundle.putString("business_code", business_code);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // The confirm button opens the dialer with this number. Closing without confirming
                // does nothing.
                new CommomDialog(mContext, R.style.dialog_new, "尊享VIP超低秒刷费率期间，暂不开放T+1功能。", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            telPhone("4000000000");
                            dialog.dismiss();
                        }
                    }
                }).setTitle("温馨提示").show();
            }
        } else {
            // Extras that every other code's target screen receives.
            bundle = new Bundle();
            Intent intent = new Intent(mContext, cls);
            bundle.putString("phoneNum", phoneNum);
            bundle.putString("business_name", business_name);
            bundle.putString("business_code", business_code);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Sorts "list" into grids by group type: "2", "3" and "4" go to the three function grids. The
     * head and middle grids use businessTopList and businessMiddleList taken from the intent.
     */
    public void setGridView() {
        List<PmsAppBusinessConfig> businessConfighead = new ArrayList<PmsAppBusinessConfig>();
        List<PmsAppBusinessConfig> businessConfigMiddle = new ArrayList<PmsAppBusinessConfig>();

        final List<PmsAppBusinessConfig> morePayMentList = new ArrayList<PmsAppBusinessConfig>();
        final List<PmsAppBusinessConfig> microfinancelist = new ArrayList<PmsAppBusinessConfig>();
        final List<PmsAppBusinessConfig> miniSNSList = new ArrayList<PmsAppBusinessConfig>();
        if (list.size() > 0) {
            for (PmsAppBusinessConfig p : list) {
                // Only A045 and A057 can carry the "new" flag. It is shown while their preference,
                // keyed by the code and defaulting to true, is still true.
                if ("A045".equals(p.getBusinesscode()) || "A057".equals(p.getBusinesscode())) {
                    if (BuildConfig.isBooleanPreferences(p.getBusinesscode(), true)) {
                        p.setIsNewFunction("1");
                    }
                }

                if ("0".equals(p.getGroupType())) {
                    businessConfighead.add(p);
                }
                if ("1".equals(p.getGroupType())) {
                    businessConfigMiddle.add(p);
                }
                if ("2".equals(p.getGroupType())) {
                    morePayMentList.add(p);
                }
                if ("3".equals(p.getGroupType())) {
                    microfinancelist.add(p);
                }

                if ("4".equals(p.getGroupType())) {
                    miniSNSList.add(p);
                }
            }

        }

        // Three columns by default. Exactly 2 or 1 top items shrink the grid to 2 or 1 columns so
        // the items fill the row; 0 or 3 and more keep 3.
        final HeaderGridViewAdapter headerGridViewAdapter = new HeaderGridViewAdapter(mContext);
        headerGridViewAdapter.setColumn(3);
        headerGridViewAdapter.setDatas(businessTopList);
        mHeadGridView.setAdapter(headerGridViewAdapter);
        if (businessTopList != null && businessTopList.size() > 0) {
            if (businessTopList.size() == 2) {
                mHeadGridView.setNumColumns(2);
                headerGridViewAdapter.setColumn(2);


            } else if (businessTopList.size() == 1) {
                mHeadGridView.setNumColumns(1);
                headerGridViewAdapter.setColumn(1);
            }
        }
        // Clicking a new item stores false under its code, clears the in-memory flag and resets
        // the adapter data, so the mark goes away at once and stays gone later.
        mHeadGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("1".equals(businessTopList.get(position).getIsNewFunction())) {
                    BuildConfig.setBooleanPreferences(businessTopList.get(position).getBusinesscode(), false);
                    businessTopList.get(position).setIsNewFunction("0");
                    headerGridViewAdapter.setDatas(businessTopList);
                }
                toSelectItem(businessTopList.get(position).getBusinesscode(), businessTopList.get(position).getBusinessname(), businessTopList.get(position).getStatus(), businessTopList.get(position).getExtends3());
            }
        });
        MiddleGridViewAdapter middleGridViewAdapter = new MiddleGridViewAdapter(mContext);
        middleGridViewAdapter.setColumn(4);
        middleGridViewAdapter.setDatas(businessMiddleList);
        mMiddleGridView.setAdapter(middleGridViewAdapter);
        mMiddleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toSelectItem(businessMiddleList.get(position).getBusinesscode(), businessMiddleList.get(position).getBusinessname(), businessMiddleList.get(position).getStatus(), businessMiddleList.get(position).getExtends3());
            }
        });

        // In this grid and the microfinance grid a click stores false for a new item but leaves
        // the in-memory flag. The mark stays until setGridView runs again.
        FunctionAdapter morePayMentAdapter = new FunctionAdapter(mContext);
        morePayMentAdapter.setDatas(morePayMentList);
        mMorePayMentView.setAdapter(morePayMentAdapter);
        mMorePayMentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("1".equals(morePayMentList.get(position).getIsNewFunction())) {
                    BuildConfig.setBooleanPreferences(morePayMentList.get(position).getBusinesscode(), false);
                }
                toSelectItem(morePayMentList.get(position).getBusinesscode(), morePayMentList.get(position).getBusinessname(), morePayMentList.get(position).getStatus(), morePayMentList.get(position).getExtends3());
            }
        });

        FunctionAdapter microfinanceAdapter = new FunctionAdapter(mContext);
        microfinanceAdapter.setDatas(microfinancelist);
        mMicrofinancView.setAdapter(microfinanceAdapter);
        mMicrofinancView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("1".equals(microfinancelist.get(position).getIsNewFunction())) {
                    BuildConfig.setBooleanPreferences(microfinancelist.get(position).getBusinesscode(), false);
                }
                toSelectItem(microfinancelist.get(position).getBusinesscode(), microfinancelist.get(position).getBusinessname(), microfinancelist.get(position).getStatus(), microfinancelist.get(position).getExtends3());
            }
        });

        final FunctionAdapter miniSNSAdapter = new FunctionAdapter(mContext);
        miniSNSAdapter.setDatas(miniSNSList);
        mMiniSNSView.setAdapter(miniSNSAdapter);
        mMiniSNSView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A057 and A045 are the only codes setGridView can mark as new, so these two
                // checks cover every flagged item in this grid.
                if ("1".equals(miniSNSList.get(position).getIsNewFunction())) {
                    if ("A057".equals(miniSNSList.get(position).getBusinesscode())) {
                        BuildConfig.setBooleanPreferences(miniSNSList.get(position).getBusinesscode(), false);
                        miniSNSList.get(position).setIsNewFunction("0");
                        miniSNSAdapter.setDatas(miniSNSList);
                    }
                    if ("A045".equals(miniSNSList.get(position).getBusinesscode())) {
                        BuildConfig.setBooleanPreferences(miniSNSList.get(position).getBusinesscode(), false);
                        miniSNSList.get(position).setIsNewFunction("0");
                        miniSNSAdapter.setDatas(miniSNSList);
                    }
                }
                toSelectItem(miniSNSList.get(position).getBusinesscode(), miniSNSList.get(position).getBusinessname(), miniSNSList.get(position).getStatus(), miniSNSList.get(position).getExtends3());
            }
        });
    }

    /**
     * Empty status, or status "0", opens the VIP application screen. It passes the launching
     * intent's "vipNumber", or "0" if that is empty. Any other status does nothing.
     */
    public void applyVip() {
        if (!TextUtils.isEmpty(vipStatus)) {
            if ("0".equals(vipStatus)) {
                if (TextUtils.isEmpty(getIntent().getStringExtra("vipNumber"))) {
                    Intent intent = new Intent(mContext, ApplyVipActivity.class);
                    intent.putExtra("vipNumber", "0");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ApplyVipActivity.class);
                    intent.putExtra("vipNumber", getIntent().getStringExtra("vipNumber"));
                    startActivity(intent);
                }
            }
        } else if (TextUtils.isEmpty(vipStatus)) {
            Intent intent = new Intent(mContext, ApplyVipActivity.class);
            intent.putExtra("vipNumber", "0");
            startActivity(intent);
        }
    }

    public void shareVip() {
        startActivity(new Intent(mContext, ShareVipActivity.class));
    }

    public void finalVip() {
        startActivity(new Intent(mContext, VipIncomeActivity.class));
    }

    /**
     * Created on the thread that builds the activity (the main thread), so the rolling thread's
     * posts land on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Example with 3 images: the ticks show pages 0, 1 and 2. When position reaches 3
                // it jumps back to page 0 without animation and position becomes 1.
                case BANNER_CODE:
                    // 控制图片切换
                    if (position == imgList.size()) {
                        position = 0;
                        vp_home.setCurrentItem(position, false);
                    } else {
                        vp_home.setCurrentItem(position);
                    }
                    position++;
                    handler.sendEmptyMessageDelayed(0, 3000);
                    break;
                case HOME_AD_RESULT:
                    // Example with the 4 notices: a count of 5 picks index 5 % 4 = 1, the second
                    // notice.
                    tv_notice.setText(mAdvertisements[mSwitcherCount % mAdvertisements.length]);
                    mSwitcherCount++;
                    handler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                    break;
            }
        }

    };
    /**
     * Static, so they outlive this activity instance. The location listener sets them on a valid
     * fix; before that they stay null.
     */
    public static Double latitude;
    public static Double lontitude;
    public static String addr;
    /**
     * -255 means no location callback has arrived yet. After a callback it holds that callback's
     * location type.
     */
    public static int baiduErr = -255;
    private LocationService locationService;
    private static final int INCOMECODE = 6;
    public static String cityCode;


    /**
     * Only swaps the lists. The grids and banner keep their old data until setGridView and
     * getHomeImg run again.
     */
    public void setData(List<PmsAppBusinessConfig> list2, List<PmsAppNotice> pageNotice) {
        list = list2;
        homePageImg = pageNotice;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration in onCreate. The interrupt wakes the roll thread from sleep or
        // wait and ends its loop.
        unregisterReceiver(myReceiver);
        rollThread.interrupt();
        // Drops queued ticker and banner messages, which would otherwise keep rescheduling
        // themselves after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Two back presses within 3 seconds quit. Example: a press at 10,000 ms with preTime 0 shows
     * the hint and stores 10,000. A press at 11,500 ms is 1,500 ms later, so it broadcasts
     * "finish" and quits.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long time = System.currentTimeMillis();
            layout_home.setVisibility(View.VISIBLE);
            if (time - this.preTime >= 3000L) {
                // The duration 0 equals Toast.LENGTH_SHORT.
                Toast.makeText(this, "再按一次退出", 0).show();
                this.preTime = time;
                return true;
            }
            Intent quitIntent = new Intent().setAction("finish");
            sendBroadcast(quitIntent);
            AppToast.quitApp(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void telPhone(String telephone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
        startActivity(intent);
    }

    /**
     * requestData is serialized while the map holds only mobilePhone and newVersion. The posted
     * map therefore carries those two keys plus a JSON copy of them.
     */
    private void request(int type, String businessCode, String businessName) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("mobilePhone", getSharedPreferences("ouda.preferences", 0).getString("login_phone", ""));
        maps.put("newVersion", "1");
        String requestJson = MyGson.toJson(maps);
        maps.put("requestData", requestJson);
        NetContent2 netTask = new NetContent2(handler, type, maps, businessCode, businessName);
        netTask.execute("pmsMerchantInfoAction/happyToSend.action");
    }

    /**
     * Opens the promotion screen only when at least two image entries exist. The first two give
     * image1 and image2. With fewer entries, or a null list, nothing happens.
     */
    public void BuyHappySend(HappyDTO happyDTO, List<HappyGiveInfo> listHappyGiveInfo) {
        Intent intent = new Intent(this, OtherModelActivity.class);
        if (listHappyGiveInfo != null && listHappyGiveInfo.size() > 1) {
            intent.putExtra("image1", listHappyGiveInfo.get(0).getImageurl());
            intent.putExtra("image2", listHappyGiveInfo.get(1).getImageurl());
            intent.putExtra("money", happyDTO.getPayMoney());
            intent.putExtra("remark", happyDTO.getRemark());
            intent.putExtra("model", happyDTO.getMercModel());
            startActivity(intent);
        }
    }

    /**
     * Pages are the views prebuilt in imgList, so the adapter only attaches and detaches them. The
     * view itself is the page key, which is why isViewFromObject compares identity.
     */
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = imgList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imgList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Sets the badge from a "count" extra sent with the registered action. A missing bundle, a
     * non-numeric or null count, or a negative count leaves the badge unchanged.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            String count = bundle.getString("count");
            int badgeCount;
            // Integer.valueOf throws NumberFormatException for null as well as for non-numeric
            // text, so a missing "count" key ends here too.
            try {
                badgeCount = Integer.valueOf(count);
            } catch (NumberFormatException e) {
                return;
            }
            if (badgeCount < 0) {
                return;
            }
            bv.setBadgeCount(badgeCount);
        }

    }

    // 请求服务使用
    public class NetContent extends NetAsyncTask {
        /**
         * Posts the VIP income request. Only type 6 is handled in the reply; other types are sent
         * but ignored.
         */
        private int mType = 1;
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mType = type;
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... url)
                throws Exception {
            // The reply body is kept in result for handleResult. The returned code is "0" when a
            // body came back and "1" when it is null.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, url[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case INCOMECODE:
                        InComeDTO inComeDTO = MyGson.fromJson(mContext, result, InComeDTO.class);

                        if (inComeDTO != null) {
                            // A return code of 0 fills all four VIP fields together. Any other
                            // code shows the server message and keeps the old values.
                            if (inComeDTO.getRetCode() == 0) {
                                duration = inComeDTO.getDuration();
                                countdown = inComeDTO.getCountDown();
                                vipStatus = inComeDTO.getVipStatus();
                                mRate = inComeDTO.getmRate();
                            } else {
                                AppToast.showLongText(mContext, inComeDTO.getRetMessage());
                            }
                        }
                        break;

                }

            }
        }

    }

    /**
     * Handles the limit check sent by requestTrans. The type chooses one of three flows, each of
     * which stops at the binding screen if no merchant model is set.
     */
    public class NetContent3 extends NetAsyncTask {
        private String result;
        private int type;
        private Map<String, String> mParams;
        private String businessName, businessCode;

        public NetContent3(Handler handler, Map<String, String> params, int num, String business_name, String business_code) {
            super(handler);
            this.mParams = params;
            this.type = num;
            this.businessName = business_name;
            this.businessCode = business_code;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... url)
                throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, url[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        /**
         * A null or empty reply, or one that cannot be parsed, does nothing in all three cases.
         */
        @Override
        protected void handleResult() {
            switch (type) {
                case 0:
                    if (result != null && !"".equals(result)) {
                        BaseResponseDTO responseDTO = MyGson.fromJson(mContext, result, BaseResponseDTO.class);
                        if (null != responseDTO) {
                            if (0 == responseDTO.getRetCode()) {
                                // A null or empty merchant model means the merchant is not yet
                                // bound, so the binding screen opens instead of the payment.
                                if (InitApplication.mercModel == null || "".equals(InitApplication.mercModel)) {
                                    Intent intent = new Intent(HomePayActivity.this, BoundingActivity.class);
                                    HomePayActivity.this.startActivity(intent);
                                } else {
                                    // Models M2 and M0 go straight to the payment screen through
                                    // intentTo, which still applies the VIP check for A013 and
                                    // A513.
                                    if ("M2".equals(InitApplication.mercModel) || "M0".equals(InitApplication.mercModel)) {
                                        intentTo(PersonPayActivity.class, null, businessName, businessCode);
                                    } else {
                                        // Only card state "1" with a non-empty ID number opens
                                        // card certification. Every other combination, including
                                        // the "" default before NetCotnent answers, sends the
                                        // promotion request of type 3.
                                        if (firstState != null && !"".equals(firstState)) {
                                            if (firstState.equals("1")) {
                                                if (idNumber != null && !"".equals(idNumber)) {
                                                    Intent intent = new Intent(mContext, CreditCardCertificationActivity.class);
                                                    intent.putExtra("idNumber", idNumber);
                                                    startActivity(intent);
                                                } else {
                                                    request(3, businessCode, businessName);
                                                }
                                            } else {
                                                request(3, businessCode, businessName);
                                            }
                                        } else {
                                            request(3, businessCode, businessName);
                                        }
                                    }
                                }
                            } else {
                                Toast toast = toast = Toast.makeText(mContext, responseDTO.getRetMessage(), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 200);
                                toast.show();

                            }
                        }
                    }
                    break;
                // Same flow as case 0 for A011. It uses the quick-pay screen with the stored login
                // phone, and sends request type 2 as the fallback.
                case 1:
                    if (result != null && !"".equals(result)) {
                        BaseResponseDTO responseDTO = MyGson.fromJson(mContext, result, BaseResponseDTO.class);
                        if (null != responseDTO) {
                            if (0 == responseDTO.getRetCode()) {
                                if (InitApplication.mercModel == null || "".equals(InitApplication.mercModel)) {
                                    Intent intent = new Intent(HomePayActivity.this, BoundingActivity.class);
                                    HomePayActivity.this.startActivity(intent);
                                } else {
                                    if ("M2".equals(InitApplication.mercModel) || "M0".equals(InitApplication.mercModel)) {
                                        String phoneNumber = getSharedPreferences("ouda.preferences", 0).getString("login_phone", "");
                                        intentTo(QuickPayActivity.class, phoneNumber, businessName, businessCode);
                                    } else {
                                        if (firstState != null && !"".equals(firstState)) {
                                            if (firstState.equals("1")) {
                                                if (idNumber != null && !"".equals(idNumber)) {
                                                    Intent intent = new Intent(mContext, CreditCardCertificationActivity.class);
                                                    intent.putExtra("idNumber", idNumber);
                                                    startActivity(intent);
                                                } else {
                                                    request(2, businessCode, businessName);
                                                }
                                            } else {
                                                request(2, businessCode, businessName);
                                            }
                                        } else {
                                            request(2, businessCode, businessName);
                                        }
                                    }
                                }
                            } else {
                                Toast toast = toast = Toast.makeText(mContext, responseDTO.getRetMessage(), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 200);
                                toast.show();

                            }
                        }
                    }
                    break;
                // A022 skips the model and card-state checks. Any set merchant model goes straight
                // to the scan-to-pay screen.
                case 3:
                    if (result != null && !"".equals(result)) {
                        BaseResponseDTO responseDTO = MyGson.fromJson(mContext, result, BaseResponseDTO.class);
                        if (null != responseDTO) {
                            if (0 == responseDTO.getRetCode()) {
                                if (InitApplication.mercModel == null || "".equals(InitApplication.mercModel)) {
                                    Intent intent = new Intent(HomePayActivity.this, BoundingActivity.class);
                                    HomePayActivity.this.startActivity(intent);
                                } else {
                                    intentTo(ScanQrPayActivity.class, BuildConfig.CREATE_NAME, businessName, businessCode);
                                }
                            } else {
                                Toast toast = toast = Toast.makeText(mContext, responseDTO.getRetMessage(), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 200);
                                toast.show();

                            }
                        }
                    }
                    break;
            }

        }

    }

    /**
     * Handles the card-state lookup from requestPersonInFo. It only writes the two shared fields
     * and shows nothing on failure.
     */
    public class NetCotnent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;

        public NetCotnent(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... url)
                throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, url[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                SearchCreditCardDTO searchDTO = MyGson.fromJson(mContext, result, SearchCreditCardDTO.class);
                // Both fields are replaced only on return code 0. A failed lookup keeps the
                // previous values, or the "" defaults.
                if (searchDTO != null && searchDTO.getRetCode() == 0) {
                    firstState = searchDTO.getCreditCardStatus();
                    idNumber = searchDTO.getCrpIdNo();
                }
            }
        }

    }


    /**
     * Handles the promotion check from request(). The type (2 or 3) records which payment screen
     * to open when no promotion is active.
     */
    public class NetContent2 extends NetAsyncTask {
        private int mType = 1;
        private String result;
        private Map<String, String> mParams;
        private String businessCode;
        private String businessName;

        public NetContent2(Handler handler, int type, Map<String, String> params, String businessTypeCode, String businessTypeName) {
            super(handler);
            this.mParams = params;
            this.mType = type;
            this.businessCode = businessTypeCode;
            this.businessName = businessTypeName;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... url)
                throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, url[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        /**
         * Active status 0 shows the promotion screen. Status 1 continues to the payment screen.
         * Any other status does nothing.
         */
        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case 2:
                        HappyDTO happyDTO = MyGson.fromJson(mContext, result, HappyDTO.class);
                        if (happyDTO != null) {
                            if (happyDTO.getRetCode() == 0) {
                                List<HappyGiveInfo> listHappyGiveInfo = happyDTO.getHappyGive();
                                if (happyDTO.getActiveStatus() == 0) {
                                    BuyHappySend(happyDTO, listHappyGiveInfo);
                                } else if (happyDTO.getActiveStatus() == 1) {
                                    String phoneNumber = getSharedPreferences("ouda.preferences", 0).getString("login_phone", "");
                                    intentTo(QuickPayActivity.class, phoneNumber, businessName, businessCode);
                                }
                            } else {
                                AppToast.showLongText(mContext, happyDTO.getRetMessage());
                            }
                        }
                        break;
                    case 3:
                        HappyDTO happyDTO3 = MyGson.fromJson(mContext, result, HappyDTO.class);
                        if (happyDTO3 != null) {
                            if (happyDTO3.getRetCode() == 0) {
                                List<HappyGiveInfo> listHappyGiveInfo = happyDTO3.getHappyGive();
                                if (happyDTO3.getActiveStatus() == 0) {
                                    BuyHappySend(happyDTO3, listHappyGiveInfo);
                                } else if (happyDTO3.getActiveStatus() == 1) {
                                    intentTo(PersonPayActivity.class, null, businessName, businessCode);
                                }
                            } else {
                                AppToast.showLongText(mContext, happyDTO3.getRetMessage());
                            }
                        }
                        break;
                }

            }
        }

    }


    /**
     * Non-cancelable privacy dialog with the given title. One button opens the policy page, one
     * dismisses, and one ends the process.
     */
    public void showDialog(String status, final String policyUrlStr){
        final ConstomDialog mDialog = new ConstomDialog(this);
        mDialog.setCancelable(false);
        TextView title = (TextView) mDialog.findViewById(R.id.title);
        title.setText(status);
        mDialog.setOnClickXYListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到隐私协议界面
                Intent intent1 = new Intent(getApplicationContext(), AssistActivity.class);
                    intent1.putExtra("display", 27);
                    intent1.putExtra("policyTitle", "用户隐私协议");
                    intent1.putExtra("policyUrl", policyUrlStr);
                startActivity(intent1);
            }
        });
        // Finishes the activity and then calls System.exit(0), so declining terminates the whole
        // app process.
        mDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                    HomePayActivity.this.finish();
                    System.exit(0);
                }
            }
        });
        mDialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        mDialog.show();
    }

    /**
     * Ticks every 3 seconds by posting BANNER_CODE to handler. Runs until interrupted.
     */
    private class RollThread extends Thread {
        private boolean suspend = false;

        /**
         * notifyAll must hold this thread object's monitor, hence the synchronized block. It wakes
         * a waiting run loop when suspending is switched off.
         */
        public void setSuspend(boolean suspend) {
            if (!suspend) {
                synchronized (this) {
                    this.notifyAll();
                }
            }
            this.suspend = suspend;
        }

        @Override
        public void run() {
            // The monitor is held for the whole loop. wait releases it while suspended, but sleep
            // does not.
            synchronized (this) {
                while (true) {
                    try {
                        // The flag is checked once per tick, before the sleep, so a suspend takes
                        // effect at the next tick.
                        if (suspend)
                            this.wait();

                        Thread.sleep(3000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Runs after every completed sleep, so the first banner move comes 3 seconds
                    // after start.
                    handler.sendEmptyMessage(BANNER_CODE);
                }
            }
        }
    }

    /**
     * Called by the location service for each result. Stops the service either after a valid fix
     * or after more than three callbacks.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Example: callbacks 1 to 3 only count up. On the fourth, the failure dialog is shown,
            // the service stops and the count resets, even if that same callback carries a fix.
            locationNumber++;
            if(locationNumber > 3) {
                getLocation();
                locationService.stop(); //停止定位服务
                locationNumber = 0;
            }
            // A null result or a server error skips the fix handling; any other type is examined.
            if (null != location && (location.getLocType() != BDLocation.TypeServerError)) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");// 经度
                sb.append(location.getLongitude());
                sb.append("\ncitycode : ");
                sb.append(location.getCityCode());// 城市编码
                sb.append("\ncity : ");
                sb.append(location.getCity());// 城市
                // Double.MIN_VALUE is the smallest positive double. Only a strictly positive
                // latitude counts as a fix; 0.0 or a negative latitude take the logging branch.
                if(location.getLatitude() > Double.MIN_VALUE) {
                    cityCode = location.getCityCode();
                    latitude = location.getLatitude();
                    lontitude = location.getLongitude();
                    addr = location.getAddrStr();
                    tvAddress.setText(location.getProvince() + location.getCity() + location.getDistrict());
                    Log.e("HomePay", "Latitude" + location.getLatitude() + "Longitude" + location.getLongitude());
                    Log.e("HomePay",location.getProvince() + location.getCity() + location.getDistrict());
                    // A fix ends location for this resume. onResume or the retry dialog starts the
                    // service again.
                    locationService.stop(); // 停止定位服务
                    locationNumber = 0;
                }else {
                    Log.e("HomePay", "Latitude" + location.getLatitude() + "Longitude" + location.getLongitude());
                    Log.e("HomePay",location.getProvince() + location.getCity() + location.getDistrict());
                }
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    sb.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }
            }
            // Recorded after getLocation may already have run above, so that dialog shows the type
            // from the previous callback.
            if (location != null) {
                baiduErr = location.getLocType();
            }

        }
    };

}
