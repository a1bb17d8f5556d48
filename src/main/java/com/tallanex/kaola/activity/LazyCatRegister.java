/*
 * Shows the registration screen. onCreate inflates R.layout.activity_lazy_cat_register, binds the
 * views, links the top bar to this activity, registers it with InitApplication and sets the title.
 * A click on the register button reaches registerBtn() through LazyCatRegister_ViewBinding, which
 * opens LazyCatPaySuccessActivity. The handler maps the show-dialog, dismiss-dialog and show-text
 * ids to HProgress and AppToast calls. It skips the show actions when mContext is null.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

public class LazyCatRegister extends BaseActivity {
    private static final String TAG = "LazyCatRegister";

    /**
     * Both view fields are assigned by LazyCatRegister_ViewBinding and are null before
     * ButterKnife.bind.
     */
    TopBarView mTopBar;
    Button registerBtn;
    private Context mContext = this;


    private boolean isFrist=true;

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
        setContentView(R.layout.activity_lazy_cat_register);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        // Runs after setActivity, so the title is set on an already bound top bar.
        mTopBar.setTitle("懒猫金服注册");
    }

    /**
     * Invoked from the debounced click listener on R.id.registerBtn. It starts the success screen
     * without finishing this activity, so Back returns here.
     */
    public void registerBtn() {
        Intent intent = new Intent(this,LazyCatPaySuccessActivity.class);
        startActivity(intent);
    }
}
