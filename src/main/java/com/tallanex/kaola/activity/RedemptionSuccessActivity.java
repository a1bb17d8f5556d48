/*
 * Shows the titled screen opened after a transfer-out request passes its checks. It binds only the
 * top bar, registers itself with the application's activity list, and holds no data of its own.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

public class RedemptionSuccessActivity extends BaseActivity {
    private static final String TAG = RedemptionSuccessActivity.class.getSimpleName();
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    private Context mContext = this;
    private boolean isFrist = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redemption_success);
        ButterKnife.bind(this);
        // The top bar is given its hosting activity before its title is set.
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("赎回");
    }



    /**
     * Handles three message ids: showing the progress dialog, dismissing it, or toasting the int
     * carried in arg1.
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

}
