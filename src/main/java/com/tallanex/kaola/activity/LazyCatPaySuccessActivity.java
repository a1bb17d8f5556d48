/*
 * Shows the purchase-success screen: it inflates R.layout.activity_cat_pay, binds the top bar and
 * lets it act on this activity, and registers the activity with the InitApplication singleton. The
 * handler turns three message ids into UI actions: show the HProgress dialog, dismiss it, or show
 * a long toast. Posting any other id does nothing. Nothing in this class posts to the handler.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

/**
 * 购买成功页面
 */
public class LazyCatPaySuccessActivity extends BaseActivity {
    private static final String TAG = "LazyCatPaySuccessActivity";

    /**
     * Set by LazyCatPaySuccessActivity_ViewBinding from R.id.topbar; it stays null until
     * ButterKnife.bind has run.
     */
    TopBarView mTopBar;

    private Context mContext = this;

    private boolean isFrist=true;

    /**
     * Show and toast are skipped when mContext is null; dismiss runs regardless. For ui_show_text,
     * msg.arg1 is passed through as an int to AppToast.showLongText.
     */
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
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_pay);
        // Must come after setContentView so that R.id.topbar exists in the decor view, and before
        // mTopBar is used on the next line.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);

    }

}
