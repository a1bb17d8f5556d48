/*
 * Shows the signed-in member's income figures and lets them share an invitation link. Each time
 * the screen resumes, requestInfo posts the merchant id as JSON through a NetCotnent task. That
 * task's handleResult writes the join date, privilege days, countdown, formatted earnings and
 * invite text into the bound views, or toasts the server's message. The share button first stores
 * the invite URL and a QR bitmap in the url and bitmap fields, then opens the share board. The
 * board's callback reads those two fields to build the shared web page, and CustomShareListener
 * reports the outcome.
 */
package com.tallanex.kaola.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.InComeDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.QrCodeUtils;
import com.tallanex.kaola.widget.TopBarView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class VipIncomeActivity extends BaseActivity {
    /**
     * Request type shared by requestInfo and NetCotnent; handleResult only parses a response when
     * mType is 1, which is this value.
     */
    private static final int INCOMECODE=1;
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.join_time)
    TextView tvJoinTime;
    @BindView(R.id.rights_day)
    TextView tv_rights;
    @BindView(R.id.tv_left_day)
    TextView tvLeft;
    @BindView(R.id.money)
    TextView tvMoney;
    @BindView(R.id.vip_invite)
    TextView vipInvite;
    private Activity mContext = this;
    //分享扩展
    private ShareAction  mShareAction;//分享类
    private UMShareListener mShareListener;//分享listener
    /**
     * Invite link and its QR bitmap. share_vip fills both before it opens the share board, and the
     * board callback reads them; until the first share both are null.
     */
    private String url;
    private Bitmap bitmap;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();

                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_income);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("会员收益");
        mTopBar.setRightVisible(true);
        // The top bar's right icon opens MemberNoteActivity; the padding moves the image 20 px in
        // from its right edge.
        mTopBar.mIvRight.setImageResource(R.drawable.member_notes);
        mTopBar.mIvRight.setPadding(0,0,20,0);
        mTopBar.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, MemberNoteActivity.class);
                startActivity(intent);
            }
        });



        // One listener is created here and reused for every share; it holds the activity only
        // weakly.
        mShareListener = new CustomShareListener(this);

        /*增加自定义按钮的分享面板*/
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,  SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
                )
                .setShareboardclickCallback(new ShareBoardlistener() {
                    // The copy buttons only toast and SMS shares plain text. Every other platform
                    // shares a web page built from url and bitmap, so this path depends on
                    // share_vip having set both before it opened the board.
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                        if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")){
                            Toast.makeText(VipIncomeActivity.this, "复制文本按钮", Toast.LENGTH_LONG).show();
                        } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")){
                            Toast.makeText(VipIncomeActivity.this, "复制链接按钮", Toast.LENGTH_LONG).show();
                        } else if (share_media == SHARE_MEDIA.SMS){
                            new ShareAction(VipIncomeActivity.this).withText("来自分享面板标题")
                                    .setPlatform(share_media).setCallback(mShareListener).share();
                        }else {
                            UMWeb web = new UMWeb(VipIncomeActivity.this.url);
                            web.setTitle("超低秒刷费率震撼来袭");
                            web.setDescription("考拉邀您享0.53%+3超低秒刷费率，并有机会获得2000元梦想基金，即省又赚，去注册体验吧");
                            web.setThumb(new UMImage(VipIncomeActivity.this, bitmap));

                            new ShareAction(VipIncomeActivity.this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();

                        }


                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume rather than once in onCreate, so the figures refresh
        // when the user comes back from a screen opened here.
        requestInfo(INCOMECODE);
    }

    /**
     * Only INCOMECODE builds a request; any other type does nothing.
     */
    private void requestInfo(int type){
        if(type == INCOMECODE){
            InComeDTO inComeDTO =new InComeDTO();
            // A merchant id set at build time takes priority; otherwise the id saved under
            // login_mercid is used.
            if (!TextUtils.isEmpty(BuildConfig.MERC_ID)) {
                inComeDTO.setMercId(BuildConfig.MERC_ID);
            }else {
                inComeDTO.setMercId(BuildConfig.getSharedPreferences("login_mercid"));
            }

            String json = MyGson.toJson(inComeDTO);
            Map<String, String> params = new HashMap<>();
            // The whole DTO travels as one JSON string under the requestData form key and is
            // posted to the earnings action path.
            params.put("requestData", json);
            new NetCotnent(mHandler,type,params).execute("pmsVipTransInfoAction/earningsPort.action");
        }
    }

    /**
     * Task for the income request. It keeps the raw response in result so that handleResult, which
     * runs after the network step, can parse it.
     */
    public class NetCotnent extends NetAsyncTask {
        private String result;
        /**
         * Defaults to 1, the income type; the constructor overwrites it.
         */
        private int mType = 1;

        private Map<String, String> mParams;

        public NetCotnent(Handler handler, int type, Map<String, String> p) {
            super(handler);
            mType = type;
            mParams = p;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Any non-null response reports "0", even an empty one, and null reports "1". Only
            // params[0], the action path, is read from the varargs.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
                    params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty response leaves the views unchanged and shows nothing.
            if (result != null && !"".equals(result)) {
                if (mType == 1) {

                    InComeDTO inComeDTO = MyGson.fromJson(mContext, result, InComeDTO.class);
                    if (inComeDTO != null) {
                        // A retCode of 0 fills the views and any other code toasts retMessage; a
                        // null DTO is passed over without feedback.
                        if (inComeDTO.getRetCode() == 0) {
                            if (!TextUtils.isEmpty(inComeDTO.getRenewTime())) {
                                tvJoinTime.setText("入会时间："+inComeDTO.getRenewTime());
                            }else {
                                // Without a renew time, the label shows a date-pattern placeholder
                                // instead.
                                tvJoinTime.setText("入会时间：yyyy-mm-dd");
                            }
                            tv_rights.setText("累计享特权："+inComeDTO.getDuration()+"天");
                            tvLeft.setText(inComeDTO.getCountDown());
                            // Earnings pass through FormatTools before display; the countdown and
                            // invite text are shown exactly as returned.
                            tvMoney.setText(FormatTools.getFormatAmt(inComeDTO.getVipEarnings()));
                            vipInvite.setText(inComeDTO.getVipInvite());

                        }else {
                            AppToast.showLongText(mContext, inComeDTO.getRetMessage());
                        }


                    }


                }

            }
        }
    }


    @OnClick(R.id.tv_drawing)
    public void drawing() {
        Intent intent = new Intent(mContext, VipDrawingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.my_victory)
    public void my_victory() {
        Intent intent = new Intent(mContext, MyVictoryActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.share_vip)
    public void share_vip() {
        //生成链接二维码
        String agent = BuildConfig.AGENT_NUNBER;
        String merc = BuildConfig.MERC_ID;
        // Both the agent number and the merchant id must be non-empty; otherwise the button does
        // nothing.
        if (!TextUtils.isEmpty(agent)&&!TextUtils.isEmpty(merc)){

            // For example, agent A1 and merchant M9 produce the registration page with the query
            // agentNumber=A1&mercId=M9, which ActionOfUrl.getURL combines with POST_URL.
            url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL,
                    "dzgResign.html?agentNumber="+agent+"&mercId="+merc);

            try {
                // The QR bitmap becomes the share thumbnail. A null bitmap keeps the board closed,
                // and an encoding failure is only printed, so the user sees no feedback either
                // way.
                bitmap = QrCodeUtils.Create2DCode(url,VipIncomeActivity.this, R.drawable.qr_pay);
                if(bitmap!=null){
                    mShareAction.open();
                }

            } catch (WriterException e) {
                e.printStackTrace();
            }
        }



    }
    //友盟分享回调
    private static class CustomShareListener implements UMShareListener {
        /**
         * A weak reference, so a pending share callback does not keep a finished activity from
         * being collected.
         */
        private WeakReference<VipIncomeActivity> mActivity;
        private CustomShareListener(VipIncomeActivity activity){
            mActivity = new WeakReference(activity);
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {

            // The favourite target gets its own success message; other targets toast success
            // unless they appear in the list below.
            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(mActivity.get(),platform + " 收藏成功啦",Toast.LENGTH_SHORT).show();
            }else{
                // Targets in this list get no success toast.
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
                    Toast.makeText(mActivity.get(),platform + " 分享成功啦",Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            // Errors on the same listed targets are silent. Other targets toast a hint to check
            // that the app is installed and log the throwable's message when there is one.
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
                Toast.makeText(mActivity.get(),platform + " 分享失败,请查看是否安装该应用",Toast.LENGTH_SHORT).show();
                if(t!=null){
                    AppLog.d("throw","throw:"+t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancellation toasts for every target; there is no exclusion list here.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    }

}
