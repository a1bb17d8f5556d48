/*
 * Shows a merchant's payment QR code once a server check confirms the merchant's state, and lets
 * the user share or save it. Each onResume posts the status request through the inner NetCotnent
 * task. Its handleResult either sends the user to an authentication screen and closes this one, or
 * stores the returned merchant id in BuildConfig.MERC_ID and calls toCreateQrCode. That method
 * draws the code into mIvQrCode, writes it to a file, and wires the top-bar share text and the
 * long press to the stored bitmap and file. mHandler turns progress and text messages into dialog
 * and toast calls, and add opens a dialog that routes to three collection screens.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.QuickReceipts.QuickReceiptsActivity;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.StatusDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.ImageUtil;
import com.tallanex.kaola.utils.QrCodeUtils;
import com.tallanex.kaola.widget.NoCardPayDialog;
import com.tallanex.kaola.widget.TopBarView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

public class ScanQrPayActivity extends BaseActivity {
    /**
     * These three views are assigned by ScanQrPayActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and are set back to null by its unbind.
     */
    TopBarView mTopBar;
    ImageView mIvAdd;
    ImageView mIvQrCode;

    private Context mContext = this;
    /**
     * Last generated QR image; it is null until toCreateQrCode succeeds, the share button checks
     * it before opening the board, and the board shares it as an image.
     */
    private Bitmap bitmap;
    private String url;
    /**
     * Built at the end of toCreateQrCode, so the share board exists only after a status reply has
     * reached that method.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    /**
     * Request type for the merchant status check; request compares against this constant, while
     * NetCotnent.handleResult compares mType with the literal 5.
     */
    private static final int STATUS_CODE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanqr_pay);

        ButterKnife.bind(this);
        // The launching intent is expected to carry extras holding business_name, which becomes
        // the title.
        Bundle bundle = getIntent().getExtras();
        InitApplication.getInstance().addActivity(this);
        // The screen is also registered with CloseActivity, and handleResult later calls
        // CloseActivity.close with this context after redirecting.
        CloseActivity.add(this);

        mTopBar.setActivity(this);
        mTopBar.setTitle(bundle.getString("business_name"));
        mTopBar.setRightText("分享");
    }

    private void toCreateQrCode() {
        // Needs the merchant id that handleResult stores just before calling here; an empty id
        // only shows a toast and leaves the QR view blank.
        if (!TextUtils.isEmpty(BuildConfig.MERC_ID)) {
            try {
                // The payment link carries the merchant id as its mercId query value; the QR
                // encodes this URL, with the qr_pay drawable passed to the encoder.
                url = "http://qrpay.example/online_payment/pay/wechatOrder/weChatRedirect?mercId=" + BuildConfig.MERC_ID;
                bitmap = QrCodeUtils.Create2DCode(url, ScanQrPayActivity.this, R.drawable.qr_pay);
                mIvQrCode.setImageBitmap(bitmap);
                ImageUtil imageUtil = new ImageUtil();
                // The bitmap is also written to a file, and the long-press handler hands that path
                // to the media scanner.
                final String filePath = imageUtil.createFile(bitmap, this);

                // The top-bar right text set in onCreate opens the share board, but only once a
                // bitmap exists.
                mTopBar.getmTvRight().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bitmap != null) {
                            mShareAction.open();
                        }
                    }
                });

                mIvQrCode.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Broadcasting a scan request for the saved file lets the system media
                        // store index it, so the QR appears in the gallery; returning false leaves
                        // the long press unconsumed.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(filePath));
                        intent.setData(uri);
                        mContext.sendBroadcast(intent);
                        AppToast.showLongText(ScanQrPayActivity.this, "支付二维码已保存到相册");
                        return false;
                    }
                });
            } catch (Exception e) {
                // An exception while encoding, drawing or saving lands here with a toast; any
                // click handlers that come after the failing step are not attached.
                AppToast.showLongText(this, "产生二维码失败");
            }
        } else {
            AppToast.showLongText(this, "商户编号为空");
        }

        // The share listener and board are built even when no QR was made; the top-bar listener,
        // attached only on success, is the one place that opens the board.
        mShareListener = new CustomShareListener(this);

        /*分享面板*/
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN_FAVORITE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The board's copy and copy-link buttons are matched by their label key
                        // and only show a toast; every other platform starts a new share whose
                        // outcome goes to mShareListener.
                        if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                            Toast.makeText(ScanQrPayActivity.this, "复制文本按钮", Toast.LENGTH_LONG).show();
                        } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                            Toast.makeText(ScanQrPayActivity.this, "复制链接按钮", Toast.LENGTH_LONG).show();
                        } else {
                            // SMS gets a fixed text, and every other platform gets the current
                            // bitmap wrapped as a UMImage.
                            if (share_media == SHARE_MEDIA.SMS) {
                                new ShareAction(ScanQrPayActivity.this).withText("来自分享面板标题")
                                        .setPlatform(share_media)
                                        .setCallback(mShareListener)
                                        .share();
                            } else {
                                new ShareAction(ScanQrPayActivity.this).withMedia(new UMImage(ScanQrPayActivity.this,
                                        bitmap))
                                        .setPlatform(share_media)
                                        .setCallback(mShareListener)
                                        .share();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the status is checked again and the QR is rebuilt
        // each time the reply reports state 60.
        request(STATUS_CODE);
    }

    private void request(int status) {
        if (status == STATUS_CODE) {//判断商户状态
            // Posts the merchant-status action with no parameters; NetCotnent.handleResult parses
            // the reply under type 5.
            new NetCotnent(mHandler, STATUS_CODE, null).execute("pmsAppNoticeAction/merchantInfoStatus.action");
        }
    }

    /**
     * Starts cl with a new bundle holding only the three given strings, so none of this screen's
     * own extras are forwarded; handleResult calls it with all three null.
     */
    public void intentTo(Class<?> cl, String phoneNum, String business_name, String business_code) {

        Intent intent = null;
        Bundle bundle = null;
        bundle = getIntent().getExtras();

        bundle = new Bundle();
        intent = new Intent(mContext, cl);

        bundle.putString("phoneNum", phoneNum);
        bundle.putString("business_name", business_name);
        bundle.putString("business_code", business_code);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 显示收款方式选择框
     */
    public void add() {
        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.tip);
        // 使用ImageView显示动画
        if (animation != null) {
            mIvAdd.startAnimation(animation);
        }

        NoCardPayDialog mDialog = new NoCardPayDialog(this, R.style.mydialog);
        // Any key event that reaches the dialog, including back, finishes this activity; returning
        // false still lets the dialog handle the key itself.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                finish();
                return false;
            }
        });

        mDialog.setSelectPayTypeListener(new NoCardPayDialog.SelectPayTypeListener() {

            @Override
            public void onclick(int type) {
                Intent intent = null;
                Bundle bundle = null;

                // Types 1 and 2 both open WeChatPayActivity and differ only in the label, business
                // code and type extras; type 3 opens QuickReceiptsActivity with no extras; any
                // other value does nothing.
                switch (type) {
                    case 1:
                        //微信扫码支付

                        intent = new Intent(ScanQrPayActivity.this, WeChatPayActivity.class);

                        bundle = new Bundle();
                        bundle.putString("business_name", "微信收款");
                        bundle.putString("business_code", "A022");
                        bundle.putInt("type", type);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 2:
                        //支付宝扫码支付

                        intent = new Intent(ScanQrPayActivity.this, WeChatPayActivity.class);

                        bundle = new Bundle();
                        bundle.putString("business_name", "支付宝收款");
                        bundle.putString("business_code", "A024");
                        bundle.putInt("type", type);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                        //快捷收款

                        intent = new Intent(ScanQrPayActivity.this, QuickReceiptsActivity.class);
                        startActivity(intent);

                        break;
                }
            }
        });
        mDialog.show();
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // The size is applied after show. On a 1080×1920 display the dialog becomes 810 wide (1080
        // × 0.75) and 1344 tall (1920 × 0.70), and the int casts drop any fraction.
        lp.width = (int) (display.getWidth() * 0.75);
        lp.height = (int) (display.getHeight() * 0.70);
        mDialog.getWindow().setAttributes(lp);
    }

    /**
     * Network task for this screen; the constructor always overwrites the default mType of 1, and
     * mType decides how handleResult reads the reply.
     */
    public class NetCotnent extends NetAsyncTask {
        private String result;
        private int mType = 1;
        private Map<String, String> mParams;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... strkey) throws Exception {
            // The raw reply is kept in result for handleResult; the return value is "0" for a
            // non-null reply and "1" for a null one.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, strkey[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }

        }

        @Override
        protected void handleResult() {
            // A null or empty reply, or any mType other than 5, is ignored with no feedback to the
            // user.
            if (result != null && !"".equals(result)) {
                // 处理返回的结果
                if (mType == 5) {

                    StatusDTO status = MyGson.fromJson(mContext, result, StatusDTO.class);
                    if (status != null) {
                        // The merchant state is read only when retCode is "0"; any other code
                        // shows the server's retMessage.
                        if ("0".equals(status.getRetCode())) {
                            String merc_status = status.getMercSts();
                            // State 10 sends the user to the pre-authentication screen and states
                            // 30 or 40 to the post-authentication one, both closing this screen;
                            // state 60 stores the id and builds the QR; any other state leaves the
                            // screen unchanged.
                            if (merc_status.equals("10")) {//初始状态（注册）
                                intentTo(AuthenticationBeforeActivity.class, null, null, null);
                                CloseActivity.close(mContext);
                            } else if (merc_status.equals("30") || merc_status.equals("40")) {//该状态是认证后
                                intentTo(AuthenticationAfterActivity.class, null, null, null);
                                CloseActivity.close(mContext);
                            } else if (merc_status.equals("60")) {
                                // This writes a static field, so other code that reads
                                // BuildConfig.MERC_ID sees this id from now on; toCreateQrCode
                                // relies on it being set first.
                                BuildConfig.MERC_ID = status.getMercId();

                                toCreateQrCode();
                            }
                        } else {
                            AppToast.makeToast(mContext, status.getRetMessage());
                        }
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {
        }

    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Maps message ids to actions: show or dismiss the progress dialog, or show a toast
            // with the value in arg1; the progress and text cases check mContext first.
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
     * Static, with a WeakReference, so the share SDK holding this listener does not keep the
     * activity alive; get() returns null once the activity has been collected.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<ScanQrPayActivity> mActivity;

        private CustomShareListener(ScanQrPayActivity activity) {
            mActivity = new WeakReference(activity);
        }


        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Saves to WEIXIN_FAVORITE get their own wording; the platforms in the exclusion list
            // below get no success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Uses the same exclusion list as onResult; for any other platform a failure toast
            // suggests the app may not be installed, and the throwable's message is logged when
            // there is one.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + " 分享失败,请查看是否安装该应用", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    AppLog.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            // Cancellation shows a toast for every platform, with no exclusion list.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }


}
