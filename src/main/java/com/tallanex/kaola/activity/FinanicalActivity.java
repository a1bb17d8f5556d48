/*
 * Shows a screen titled 理财详情 with a top bar bound through ButterKnife and registers itself with
 * InitApplication. It also holds the same message handler as the other activities, which shows a
 * toast or shows and hides the progress dialog by message code.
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

public class FinanicalActivity extends BaseActivity {

    private static final String TAG = "FinanicalActivity";
    @BindView(R.id.topBar)
    TopBarView mTopBar;

    private Context mContext = this;
    private boolean isFrist = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finanical);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("理财详情");
    }


    /**
     * 网络交互显示状态提示
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // ui_show_text shows arg1 as a string resource in a long toast, ui_show_dialog opens
            // HProgress without text, and ui_dismiss_dialog closes it. Other codes are ignored.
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



}
