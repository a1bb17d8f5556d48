/*
 * Loads the sales-slip image, whose location arrives in the salesslip extra, into the image view
 * with xUtils BitmapUtils, and keeps a progress dialog up until the load completes or fails. Only
 * after a successful load can a long press save the bitmap under FileManager's root path and show
 * where it went. With an empty or absent extra nothing loads and no dialog is shown.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FileManager;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.ImageUtil;
import com.tallanex.kaola.widget.TopBarView;

/**
 * 查看签购单
 */
public class SalesSlipActivity extends BaseActivity {
    private static final String TAG = "SalesSlipActivity";

    private Context mContext = this;

    @BindView(R.id.iv_salesSlip)
    ImageView mIv_salesSlip;//签购单
    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_slip);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        // The extra is read again for display; the check only guards against an empty location.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("salesslip"))) {
            HProgress.show(mContext, null);
            BitmapUtils utils = new BitmapUtils(mContext);
            utils.display(mIv_salesSlip, getIntent().getStringExtra("salesslip"), new BitmapLoadCallBack<View>() {
                @Override
                public void onLoadCompleted(View view, String s, final Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                    // 显示下载下来的图片
                    mIv_salesSlip.setImageBitmap(bitmap);

                    // The dialog is dismissed only once the bitmap is shown, and the failure
                    // callback dismisses it too.
                    HProgress.dismiss();
                    // 长按保存
                    mIv_salesSlip.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The save uses the bitmap captured from this load, so each long press
                            // writes it again; an empty returned path means no toast.
                            String saveBitmapPath = new ImageUtil().createFile(bitmap, mContext, FileManager.getRootPath(mContext));
                            if (!TextUtils.isEmpty(saveBitmapPath)) {
                                AppToast.showLongText(mContext, "签购单保存成功\t" + saveBitmapPath);
                            }
                            return true;
                        }
                    });
                }

                @Override
                public void onLoadFailed(View view, String s, Drawable drawable) {
                    // On failure no long-press listener is set, so nothing can be saved.
                    AppToast.showLongText(mContext, "签购单下载失败");
                    HProgress.dismiss();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
