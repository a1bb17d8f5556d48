package com.tallanex.kaola.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.QrCodeUtils;
import com.tallanex.kaola.widget.TopBarView;

import java.lang.ref.WeakReference;

/**
 * 分享VIP：邀请注册链接的二维码，经友盟分享面板分享
 */
public class ShareVipActivity extends BaseActivity {

    private TopBarView mTopBar;
    private ShareAction mShareAction;//分享类
    private UMShareListener mShareListener;//分享listener
    private String url;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_vip);
        mTopBar = (TopBarView) findViewById(R.id.topbar);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("分享VIP");

        String agent = BuildConfig.AGENT_NUNBER;
        String merc = BuildConfig.MERC_ID;
        if (TextUtils.isEmpty(agent)) {
            agent = BuildConfig.getSharedPreferences("agent_name");
        }
        if (TextUtils.isEmpty(merc)) {
            merc = BuildConfig.getSharedPreferences("login_mercid");
        }
        url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL,
                "dzgResign.html?agentNumber=" + agent + "&mercId=" + merc);
        try {
            bitmap = QrCodeUtils.Create2DCode(url, this, R.drawable.qr_pay);
            ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        mShareListener = new CustomShareListener(this);
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMWeb web = new UMWeb(url);
                        web.setTitle("超低秒刷费率震撼来袭");
                        web.setDescription("考拉邀您享0.53%+3超低秒刷费率，并有机会获得2000元梦想基金，即省又赚，去注册体验吧");
                        web.setThumb(new UMImage(ShareVipActivity.this, bitmap));
                        new ShareAction(ShareVipActivity.this).withMedia(web).setPlatform(share_media)
                                .setCallback(mShareListener).share();
                    }
                });

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmap != null) {
                    mShareAction.open();
                }
            }
        });
    }

    //友盟分享回调
    private static class CustomShareListener implements UMShareListener {
        private WeakReference<ShareVipActivity> mActivity;

        private CustomShareListener(ShareVipActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN_FAVORITE) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity.get(), platform + " 分享失败,请查看是否安装该应用", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    }
}
