/*
 * Takes an amount to transfer out and a choice between regular and fast transfer, then opens the
 * success screen if the input passes its checks. Each of the two image taps ticks one box and
 * unticks the other. The confirm tap validates the input and toasts the first problem it finds.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

public class RedemptionActivity extends BaseActivity {
    private static final String TAG = RedemptionActivity.class.getSimpleName();
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.turn_out_success)
    ImageView ivSuccess;
    @BindView(R.id.redemption_check01)
    CheckBox ck_normol;//常规转出
    @BindView(R.id.redemption_check02)
    CheckBox ck_fast;//快速转出
    @BindView(R.id.et_turn_out)
    EditText etTurnOut;

    private Context mContext = this;
    private boolean isFrist = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redemption);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("赎回");
        etTurnOut.setHintTextColor(getResources().getColor(R.color.line));
        // The numeric keyboard with a decimal point limits typing to digits and '.'. Text such as
        // "1.2.3" can still be entered, and the parse below catches it.
        etTurnOut.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//只能键入数字和小数点


    }

    /**
     * 确认转出
     */
    @OnClick(R.id.turn_out_success)
    public void turn_out_success() {
        // Checks run in a fixed order: empty amount first, then the transfer method, then the
        // amount format, then the cap.
        String money = etTurnOut.getText().toString().trim();
        if (money.equals("")) {
            AppToast.makeToast(mContext, "转出金额不能为空");
        } else {
            // Either box being ticked is enough to go on to the amount checks.
            if (ck_fast.isChecked() || ck_normol.isChecked()) {
                double sum;
                try {
                    sum = Double.valueOf(money);
                } catch (NumberFormatException e) {
                    AppToast.makeToast(mContext, "请输入正确的转出金额");
                    return;
                }
                // The cap is inclusive on the parsed double: 101.50 passes and 101.51 is refused.
                if (sum > 101.50) {
                    AppToast.makeToast(mContext, "最多转出101.50元");
                } else {
                    // Only the screen changes here. Neither the amount nor the chosen method is
                    // passed to the next activity.
                    startActivity(new Intent(this, RedemptionSuccessActivity.class));
                }
            } else {
                AppToast.makeToast(mContext, "请选择转出方式");
            }
        }
    }

    /**
     * 选择快捷转出图片
     */
    @OnClick(R.id.fast_turn)
    public void fast_turn() {
        // Ticking one box and unticking the other leaves exactly one method selected after either
        // image tap.
        ck_fast.setChecked(true);
        ck_normol.setChecked(false);
    }

    @OnClick(R.id.normal_turn)
    public void normal_turn() {
        ck_fast.setChecked(false);
        ck_normol.setChecked(true);
    }


    /**
     * Maps three message ids to showing the progress dialog, dismissing it, and toasting the int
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
