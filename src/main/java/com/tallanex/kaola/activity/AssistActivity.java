/*
 * Shows one web page in a WebView with a progress bar, chosen by the integer "display" extra of
 * the launching Intent. onCreate sets up the WebView and reads the extras, then a switch maps each
 * code to a title and either a fixed address or a URL taken from the Intent. MyWebViewClient hands
 * two payment-app URL schemes to external apps, and MyWebChromeClient drives the progress bar and
 * page file uploads. An upload request stores the page's callback in mUploadMessage or
 * mUploadMessagesAboveL, and selectImage offers camera or gallery; onActivityResult then answers
 * that callback and clears it, while cancelling answers it with null. NetCotnent posts a request
 * and, for the picture type, can load the link that comes back.
 */
package com.tallanex.kaola.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.SearchTgAddressListResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FileManager;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.LPhone;
import com.tallanex.kaola.widget.ProgressWebView;
import com.tallanex.kaola.widget.TopBarView;

import java.io.File;
import java.util.Map;

public class AssistActivity extends BaseActivity {

    /**
     * Kept as a field so the handler and the nested classes can reach the activity as a Context.
     */
    private Context mContext = this;
    TopBarView mTopBar;
    ProgressWebView home_web;
    /**
     * These constants are values of the "display" extra that onCreate's switch matches; codes 0,
     * 1, 3, 21 to 23, 30 and 31 are matched as literals there instead.
     */
    private static final int PLANE_CODE = 5;//机票
    private static final int TICKET_CODE = 4;//火车票

    private static final int LOAN = 25;//贷款
    private static final int CREDIT_CODE = 6;//信用卡申请
    private static final int NOTICE_CODE = 7;//服务通知
    private static final int FLZX_CODE = 8;//法律咨询
    private static final int PAIPAI_CODE = 9;//拍拍贷
    private static final int QUCIK_CONSUME_CODE = 10;//快速消费
    private static final int BANK_LIMIT_CODE = 11;//银行及限额
    private static final int MANAGE_PAIPAI_CODE = 12;//拍拍理财
    private static final int LOAN_NIWODAI_CODE = 13;//你我贷
    private static final int LOAN_STUDENT_CODE = 14;//学生贷
    private static final int LOAN_WHITE_COLLAR_CODE = 15;//白领贷
    private static final int REGISTER_AGREEMENT = 16;//注册协议
    private static final int INSURANCE = 17;//保险
    private static final int UZU = 18;//U族
    private static final int  PHONE= 19;//手机
    private static final int  QIANMI = 20;//钱米钱包
    private static final int  JINGDONG = 21;//京东
    private static final int  MEITUAN = 22;//美团
    private static final int  TONGCHENG = 23;//同程
    private static final int QUICKPAY = 24;//快捷收款
    private static final int EDITCARD = 26 ;//修改卡号
    private static final int YSXY = 27;//隐私协议
    private static final int HZXY = 28;//合作协议
    private static final int TY = 29;//同意使用前必看
    /**
     * Defaults to 1 (the user notice page) when the extra is absent, and NetCotnent.handleResult
     * reads it again to decide where a returned link goes.
     */
    private int display;
    /**
     * Supplied by the caller for QUICKPAY and EDITCARD; it is loaded only when it passes
     * isLoadableUrl.
     */
    private String payurl;
    private String titleStr;
    /**
     * policyTitle and policyUrl are used only by YSXY, HZXY and TY.
     */
    private String policyTitle;
    private String policyUrl;

    /**
     * Static, so every instance shares it; it is overwritten only by a successful PIC_CODE
     * response.
     */
    private static String picUrl;

    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result; PIC_CODE
     * is a request type compared in NetCotnent, not an activity request code.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CHOOSE = 2;
    private static final int PIC_CODE = 100;

    /**
     * Pending upload callbacks, the first used by openFileChooser and the second by
     * onShowFileChooser; non-null means the page is waiting and the callback must be answered
     * exactly once, then cleared.
     */
    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> mUploadMessagesAboveL;
    /**
     * The camera writes into this file rather than returning data, so the Uri is stored before
     * launch and handed back as the upload result.
     */
    private Uri cameraUri;


    /**
     * Created on the main thread, so messages handled here run where dialogs and toasts may be
     * shown; NetCotnent receives it through request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog: {
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                }
                break;
                case R.id.ui_dismiss_dialog: {
                    HProgress.dismiss();
                }
                break;
                case R.id.ui_show_text: {
                    if (mContext != null) {
                        // arg1 carries the value passed straight to AppToast.showLongText.
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                }
                break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assist_layout);
        // Must run before mTopBar or home_web is touched, since the binding class assigns both
        // fields and they are null until then.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getString(R.string.app_name));
        mTopBar.setRightText("刷新");
        // The right-hand top bar text acts as a refresh button for whatever page is loaded.
        mTopBar.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home_web.reload();
            }
        });

        home_web.getSettings().setUseWideViewPort(true);
        home_web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        home_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        home_web.getSettings().setDisplayZoomControls(false);
        home_web.getSettings().setJavaScriptEnabled(true);
        home_web.getSettings().setAllowFileAccess(false);
        home_web.getSettings().setBuiltInZoomControls(true);
        home_web.getSettings().setSupportZoom(true);
        home_web.getSettings().setLoadWithOverviewMode(true);
        home_web.getSettings().setDomStorageEnabled(true);
        home_web.getSettings().setAllowContentAccess(true);
        home_web.getSettings().setJavaScriptEnabled(true);
        // Default clients for every code; case 0 replaces both, so that page gets no progress bar
        // or payment-link handling.
        home_web.setWebViewClient(new MyWebViewClient());
        home_web.setWebChromeClient(new MyWebChromeClient());
        Intent intent = getIntent();
        display = intent.getIntExtra("display", 1);
        payurl = intent.getStringExtra("payurl");
        titleStr = intent.getStringExtra("titleStr");
        policyUrl = intent.getStringExtra("policyUrl");
        policyTitle = intent.getStringExtra("policyTitle");
        // Each case sets a title, then loads a page; codes with no case load nothing and keep the
        // app name as the title.
        switch (display) {
            //辅助功能
            case 0:
                mTopBar.setTitle("辅助功能");
                home_web.loadUrl("http://mobile.merchant-portal.example:8033/LKLM_PMS/change.jsp");
                // This plain client leaves all loading to the WebView, including payment schemes.
                home_web.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }

                });
                home_web.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);

                        // A page whose title contains "Error" hides the WebView, so a failed load
                        // shows an empty screen instead of the error page.
                        if (title.contains("Error")) {
                            home_web.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {

                    }

                });
                break;
            //用户须知
            case 1:
                mTopBar.setTitle("用户须知");
                home_web.loadUrl("http://app.merchant-portal.example:8023/LKLM_APP/user.html");
                break;
            //业务规则
            case 3:
                mTopBar.setTitle("业务规则");
                home_web.loadUrl("http://mobile.merchant-portal.example:8033/LKLM_PMS/yewuguize.jsp");
                break;
            //机票
            case PLANE_CODE:
                mTopBar.setTitle("飞机票");
                home_web.loadUrl( "http://m.ly.com/flightnew/?refid="+"98106537");
                break;
            //火车票
            case TICKET_CODE:
                mTopBar.setTitle("火车票");
                // The train page needs the merchant id as its token; with no id it shows a toast
                // and loads nothing.
                if (!TextUtils.isEmpty(BuildConfig.MERC_ID)){
                    String url = "http://wx.17u.cn/traincooperators?RefId="+"98106537"+"&token="+BuildConfig.MERC_ID;
                    home_web.loadUrl(url);
                }else{
                    AppToast.showLongText(mContext,"商户编号无效");
                }
                break;
            //贷款
            case LOAN:
                mTopBar.setTitle("贷款");
                home_web.loadUrl("http://pms.merchant-portal.example:8059/ouda_pms/daikuanlistChannel.html?Channel=1001");
                break;

            //信用卡申请
            case CREDIT_CODE:
                mTopBar.setTitle("信用卡申请");
                home_web.loadUrl("http://pms.merchant-portal.example:8059/ouda_pms/banklistChannel.html?Channel=1001");
                break;
            //服务通知
            case NOTICE_CODE:
                // The page address comes from the "targetUrl" extra; the title stays the app name,
                // and a null or non-http(s), non-asset URL leaves the view blank.
                String targetUrl = intent.getStringExtra("targetUrl");
                if (isLoadableUrl(targetUrl)) {
                    home_web.loadUrl(targetUrl);
                }
                break;
            //法律咨询
            case FLZX_CODE:
                mTopBar.setTitle("法律咨询");
                home_web.loadUrl("http://mobile.merchant-portal.example:8033/LKLM_PMS/falvzixun.jsp");
                break;
            //拍拍贷
            case PAIPAI_CODE:
                mTopBar.setTitle("拍拍贷");
                home_web.loadUrl("http://m.ppdai.com/landingcpsnew.html?regsourceid=yunshangpingtai");
                break;
            //快速消费
            case QUCIK_CONSUME_CODE:
                mTopBar.setTitle("马上金融");
                home_web.loadUrl("http://c.msxf.com/80008068-2-1");
                break;
            //银行及限额
            case BANK_LIMIT_CODE:
                mTopBar.setTitle("银行及限额");
                home_web.loadUrl("file:///android_asset/cat_bank.html");
                break;
            case MANAGE_PAIPAI_CODE:
                mTopBar.setTitle("拍拍贷理财");
                home_web.loadUrl("http://m.invest.ppdai.com/landingjc.html?activityId=38&regsourceid=wdyunshangpingtai");
                break;
            case LOAN_NIWODAI_CODE:
                mTopBar.setTitle("你我贷");
                home_web.loadUrl("https://ka.niwodai.com/loans-mobile/?nwd_ext_aid=3000002475451772&source_id=");
                break;
            case LOAN_STUDENT_CODE:
                mTopBar.setTitle("学生贷");
                home_web.loadUrl("https://m.nonobank.com/mxdsite/mxdwxsite/borrow.html?an_id=2360");
                break;
            case LOAN_WHITE_COLLAR_CODE:
                mTopBar.setTitle("白领贷");
                home_web.loadUrl("https://m.nonobank.com/mxdsite/landing/?isSchool=true&userStatus=whiteCollar&am_id=2360");
                break;
            case REGISTER_AGREEMENT:
                mTopBar.setTitle("手机客户端服务协议");
                home_web.loadUrl("https://download.card-service.example/lklmbl/html/skb_service.html");
                break;
            case INSURANCE:
                mTopBar.setTitle("保险");
                home_web.loadUrl("http://insurance.merchant-portal.example:8001/insurance/Insurance.html");
                break;
            case UZU:
                mTopBar.setTitle("U族");
                home_web.loadUrl("https://m.u-zu.com/?channel=u-rongb-llcs");
                break;
            case PHONE:
                mTopBar.setTitle("手机贷");
                home_web.loadUrl("https://m.shoujidai.com/?channel=rongbang-llcs");
                break;
            case QIANMI:
                mTopBar.setTitle("钱米钱包");
                home_web.loadUrl("http://91qianmi.com/bmember/imgregister.xhtm?inviteCode=A976811");
                break;
            case 21:
                mTopBar.setTitle("京东");
                home_web.loadUrl("https://union-click.jd.com/jdc?d=91Nyvr");
                break;
            case 22:
                mTopBar.setTitle("美团");
                home_web.loadUrl("http://r.union.meituan.com/link/bora6u");
                break;
            case 23:
                mTopBar.setTitle("同程旅游");
                home_web.loadUrl("https://m.ly.com/?refid=282195789");
                break;
            case QUICKPAY:
                mTopBar.setTitle("快捷收款");
                // The isEmpty check is covered by isLoadableUrl, which already rejects null, and
                // an empty string is not a network URL either.
                if (!TextUtils.isEmpty(payurl) && isLoadableUrl(payurl)) {
                    home_web.loadUrl(payurl);
                }
                break;
            case EDITCARD:
                mTopBar.setTitle(titleStr);
                if (!TextUtils.isEmpty(payurl) && isLoadableUrl(payurl)) {
                    home_web.loadUrl(payurl);
                }
                break;
            case YSXY:
                mTopBar.setTitle(policyTitle);
                // Falls back to a fixed privacy page when no usable policyUrl was passed; HZXY and
                // TY have no fallback and stay blank.
                if (policyUrl != null && !"".equals(policyUrl) && isLoadableUrl(policyUrl)) {
                    home_web.loadUrl(policyUrl);
                } else {
                    home_web.loadUrl("http://app.merchant-portal.example:8023/LKLM_APP/PrivacyClause.html");
                }
                break;
            case HZXY:
                mTopBar.setTitle(policyTitle);
                if (isLoadableUrl(policyUrl)) {
                    home_web.loadUrl(policyUrl);
                }
                break;
            case TY:
                mTopBar.setTitle(policyTitle);
                if (isLoadableUrl(policyUrl)) {
                    home_web.loadUrl(policyUrl);
                }
                break;
            case 30:
                mTopBar.setTitle("隐私政策");
                home_web.loadUrl("file:///android_asset/klysysxy.html");
                break;
            case 31:
                mTopBar.setTitle("隐私政策");
                home_web.loadUrl("http://mobile.merchant-portal.example:8089/lklm_partner/ckbyhys.html");
                break;
            default:

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private static boolean isLoadableUrl(String url) {
        return url != null && (URLUtil.isNetworkUrl(url) || URLUtil.isAssetUrl(url));
    }

    /**
     * 请求商户信息
     */
    private void request(int type) {
        // Posts to the merchant action with no parameters; type becomes NetCotnent.mType, and only
        // PIC_CODE (100) makes handleResult act on the response.
        new NetCotnent(mHandler, type, null).execute("MerchantAction/merchant_main.action");

    }


    /**
     * 商户信息请求，取得图片链接
     */
    public class NetCotnent extends NetAsyncTask {

        /**
         * The constructor always overwrites this initial 1.
         */
        private int mType = 1;
        private String result;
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
        protected String handleNetworkProcess(String... url) throws Exception {
            // Keeps the raw response in result for handleResult and reports "0" when a body came
            // back or "1" when it is null.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, url[0], mParams);
            if (result != null)
                return "0";
            else
                return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty body is ignored silently, with no toast.
            if (result != null && !"".equals(result)) {
                AppLog.e("TAG", result);
                SearchTgAddressListResponseDTO response = MyGson.fromJson(mContext, result, SearchTgAddressListResponseDTO.class);
                // Other request types, and a body that could not be parsed into the DTO, are
                // ignored.
                if (mType == PIC_CODE && response != null) {
                    if (response.getRetCode() == 0) {
                        picUrl = response.getPicUrl();
                        // The returned link is loaded only when the page was opened as PLANE_CODE;
                        // TICKET_CODE and other codes just keep it in picUrl.
                        switch (display) {
                            case PLANE_CODE://机票

                                if (!TextUtils.isEmpty(picUrl)) {
                                    home_web.loadUrl(picUrl);
                                } else {
                                    AppToast.makeToast(mContext, "链接获取失败，请重新打开界面");
                                }
                                break;
                            case TICKET_CODE://火车票
                                break;
                            default:
                        }
                    } else {
                        // A non-zero retCode shows the server's message instead of loading
                        // anything.
                        AppToast.showLongText(mContext, response.getRetMessage());
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; with no history left it closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (home_web.canGoBack()) {
                home_web.goBack();// 返回前一个页面
                return true;
            } else {
                // No return follows, so super.onKeyDown still runs after finish.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //---------------------重写WebViewClient--------------

    private class MyWebViewClient extends WebViewClient {
        public MyWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 微信或支付宝支付链接交给支付软件打开
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    AppToast.showLongText(AssistActivity.this, "调用支付软件失败，请确定是否安装此支付软件");
                    return false;
                }
            }
            // Every other URL returns false, so the WebView loads it in place.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    //----------------------重写WebChromeClient------------------

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any lower value shows it again and sets its level, so a new
            // load after a finished one brings it back.
            if (newProgress == 100) {
                home_web.getProgressbar().setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (home_web.getProgressbar().getVisibility() == View.GONE) {
                    home_web.getProgressbar().setVisibility(View.VISIBLE);//加载中显示进度条
                }
                home_web.getProgressbar().setProgress(newProgress);//设置进度值

            }
            super.onProgressChanged(view, newProgress);
        }


        /**
         * While one legacy request is pending, a new one is ignored and its callback never
         * answered; otherwise the callback is stored and the image picker opens.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback,
                                       String acceptType) {
            if (mUploadMessage != null) {
                return;
            }
            mUploadMessage = valueCallback;
            selectImage();
        }

        /**
         * The one- and three-argument forms both route to the two-argument form, so all three
         * share the single pending slot.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openFileChooser(valueCallback, "");
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback,
                                    String acceptType, String capture) {
            openFileChooser(valueCallback, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // A second request while one is pending is answered with null at once, so the page is
            // not left waiting.
            if (mUploadMessagesAboveL != null) {
                filePathCallback.onReceiveValue(null);
            } else {
                mUploadMessagesAboveL = filePathCallback;
                selectImage();
            }
            // Returning true tells the WebView this code will answer filePathCallback, here from
            // onActivityResult or the cancel listener.
            return true;
        }
    }

    /**
     * 点击取消按钮时。
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Answers each pending callback with null and clears it; without this the page's file
            // input would stay blocked and later requests would be ignored.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadMessagesAboveL != null) {
                mUploadMessagesAboveL.onReceiveValue(null);
                mUploadMessagesAboveL = null;
            }
        }

    }

    /**
     * 选择图片
     */
    private void selectImage() {
        // Without usable storage no picker is shown and pending callbacks are answered with null
        // via the cancel listener, called with a null dialog.
        if (!LPhone.sdcard()) {
            AppToast.showLongText(mContext,"SD卡读写失败");
            new ReOnCancelListener().onCancel(null);
            return;
        }
        String[] selectPicTypeStr = {"拍照", "图库"};

        // Cancelling the dialog (back or tapping outside) runs ReOnCancelListener, so the upload
        // is answered with null.
        new AlertDialog.Builder(this).setOnCancelListener(new ReOnCancelListener())
                .setItems(selectPicTypeStr, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index follows selectPicTypeStr: 0 opens the camera, 1 the gallery.
                        switch (which) {
                            case 0:
                                openCarcme();
                                break;
                            case 1:
                                chosePicture();
                                break;

                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 打开选择图片
     */
    private void chosePicture() {
        // Wraps the image picker in a system chooser and launches it for REQUEST_CHOOSE.
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT,MediaStore.Images.Media.EXTERNAL_CONTENT_URI); // "android.intent.action.GET_CONTENT"
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);
        startActivityForResult(wrapperIntent, REQUEST_CHOOSE);
    }

    /**
     * 返回结果处理
     */
    private Uri afterChosePic(Intent data) {
        // Returns the picked Uri only when the result carries one with a path; otherwise null,
        // which the page receives as no file.
        if (data != null && data.getData() != null && data.getData().getPath() != null) {
            return data.getData();

        } else {
            return null;
        }
    }

    /**
     * 拍照，图片存放在缓存目录下
     */
    private void openCarcme() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Each photo gets a millisecond-timestamp name under the app image cache, for example
        // "1700000000000.jpg" in "<cache>/webview/Images/".
        String savePath = FileManager.getImageCacheDirPathInPhone(AssistActivity.this) + "/webview/Images/";
        String imgName = System.currentTimeMillis() + ".jpg";
        String imgPath = savePath + imgName;
        File out = new File(imgPath);
        // A new path needs its folders created; an existing file of the same name is deleted so
        // the camera writes a fresh one.
        if (!out.exists()) {
            out.getParentFile().mkdirs();
        } else {
            if (out.exists()) {
                out.delete();
            }
        }
        Uri uri = Uri.fromFile(out);
        cameraUri = uri;
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(imageCaptureIntent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The newer callback is answered first; the legacy path below runs only if mUploadMessage
        // is also pending.
        if (mUploadMessagesAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        }

        // With no legacy callback pending, the method returns here and super.onActivityResult is
        // not called.
        if (mUploadMessage == null)
            return;

        Uri uri = null;
        // A cancelled or failed result leaves uri null, so the page still gets an answer and can
        // ask again.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            uri = cameraUri;
        }
        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK) {
            uri = afterChosePic(data);
        }
        // Answering then clearing keeps the one-pending-request rule that openFileChooser relies
        // on.
        mUploadMessage.onReceiveValue(uri);
        mUploadMessage = null;
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        Uri[] results = null;
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // A camera result reuses cameraUri, since the capture intent returns no data when
            // EXTRA_OUTPUT is set.
            results = new Uri[]{cameraUri};
        }
        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK) {
            if (data != null) {
                // Gallery results take the Uri from the data string; a missing intent or string
                // leaves results null.
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // Always called once, with null for cancel or failure, and then cleared so
        // onShowFileChooser accepts new requests.
        mUploadMessagesAboveL.onReceiveValue(results);
        mUploadMessagesAboveL = null;
    }
}
