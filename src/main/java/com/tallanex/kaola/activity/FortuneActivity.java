/*
 * Shows a product screen whose title comes from the launching intent's "title" extra. A
 * three-button radio group swaps the text in a sliding text switcher. onCreate binds the views,
 * points poemArray at the built-in text array, installs the radio listener and then fills the
 * switcher. The listener and the switcher share the 1-based state field, which picks the array
 * entry to show. Clicks on the buy and bank views, wired by the matching binding class, open other
 * screens with a "display" code and, for buying, the rate and earnings text.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

public class FortuneActivity extends BaseActivity {
    private final static String TAG = "FortuneActivity";
    TextView tv_fortune_rate;
    TextView tv_fortune_earnings;
    TopBarView mTopBar;
    RadioGroup mGroup;
    RadioButton fortune_product_btn;
    RadioButton forturn_trade_btn;
    RadioButton fortune_earning_btn;
    TextSwitcher forTureSwicher;
    ImageView ivBuy;
    /**
     * Holds the per-tab text and stays null until onCreate assigns lanmaoArray, so setTextSwicher
     * must run after that assignment.
     */
    private String[] poemArray = null;//产品介绍
    /**
     * Three entries, one per tab, each giving the transfer-in minimum and the fast and ordinary
     * transfer-out limits and arrival times.
     */
    private String[] lanmaoArray = new String[]{
            "转入: 最低限额1元,最高无限额\n" +
                    "转出: 生财宝转出分为快速转出和普通转出2种方式.\n" +
                    "快速转出: 单日限额10万元,单月限额为300万元,转出实时到账.\n" +
                    "普通转出: 无限额制度,到账时间为T+1日,即当时操作转出,次日(工作日)到懒猫账户.\n",
            "转入: 最低限额1元,最高无限额\n" +
                    "转出: 生财宝转出分为快速转出和普通转出2种方式.\n" +
                    "快速转出: 单日限额10万元,单月限额为300万元,转出实时到账.\n" +
                    "普通转出: 无限额制度,到账时间为T+1日,即当时操作转出,次日(工作日)到懒猫账户.\n",
            "转入: 最低限额1元,最高无限额\n" +
                    "转出: 生财宝转出分为快速转出和普通转出2种方式.\n" +
                    "快速转出: 单日限额10万元,单月限额为300万元,转出实时到账.\n" +
                    "普通转出: 无限额制度,到账时间为T+1日,即当时操作转出,次日(工作日)到懒猫账户.\n"
    };


    private Context mContext = FortuneActivity.this;
    private boolean isFrist = true;
    /**
     * Selected tab as 1 to 3. It starts at 1 so the first tab's text shows on creation, and each
     * tab change rewrites it before poemArray is indexed.
     */
    private int state = 1;

    /**
     * Acts on the message's what-code: shows a toast with the string resource id carried in arg1,
     * shows the progress dialog, or dismisses it.
     */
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
        setContentView(R.layout.activity_fortune);
        // Binding fills the view fields and the click wiring, so the uses of mTopBar, mGroup and
        // the switcher below depend on it running first.
        ButterKnife.bind(this);
        //设置窗口标题
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        Intent intent = getIntent();
        // getStringExtra yields null when no "title" extra was sent, and that value goes straight
        // to the top bar.
        String strTitle = intent.getStringExtra("title");
        mTopBar.setTitle(strTitle);

        poemArray = lanmaoArray;
        fortune_product_btn.isChecked();
        setRadioGroup();
        setTextSwicher();
    }

    private void setTextSwicher() {
        // setFactory makes the two child TextViews the switcher alternates between, so it has to
        // come before the first setText.
        forTureSwicher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(FortuneActivity.this);
                tv.setTextColor(getResources().getColor(R.color.main_content));
                return tv;
            }
        });
        // state is 1 here, so entry 0 is shown. The animations are attached afterwards, so this
        // first text appears without sliding.
        forTureSwicher.setText(poemArray[state - 1]);
        // 准备好两个动画
        forTureSwicher.setInAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
        // On every later tab change the new text slides in from the left and the old text slides
        // out to the right.
        forTureSwicher.setOutAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
    }

    /**
     * Opens the helper screen in mode 11; called from a click on the bank view.
     */
    public void fortune_bank() {
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 11);
        startActivity(intent);
    }

    //理财购买
    public void fortune_buy() {
        // Passes the on-screen rate and earnings text, trimmed, and mode 1 to the purchase screen.
        Intent intent = new Intent(this, BuyNowActivity.class);
        intent.putExtra("year_rate", tv_fortune_rate.getText().toString().trim());
        intent.putExtra("earings", tv_fortune_earnings.getText().toString().trim());
        intent.putExtra("display", 1);
        startActivity(intent);
    }


    /**
     * RadioButton监听方法
     */
    private void setRadioGroup() {
        // Maps each radio id to state 1, 2 or 3, gives the chosen button the highlight colour and
        // resets the other two to white, then shows poemArray[state - 1]. For example, checking
        // the trade-rule button sets state 2 and shows entry 1. An unlisted id leaves state
        // unchanged and shows the current text again.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fortune_product_introduce:
                        state = 1;
                        fortune_product_btn.setTextColor(Color.parseColor("#c94339"));
                        forturn_trade_btn.setTextColor(Color.WHITE);
                        fortune_earning_btn.setTextColor(Color.WHITE);
                        break;
                    case R.id.forturn_trade_rule:
                        state = 2;
                        forturn_trade_btn.setTextColor(Color.parseColor("#c94339"));
                        fortune_product_btn.setTextColor(Color.WHITE);
                        fortune_earning_btn.setTextColor(Color.WHITE);
                        break;
                    case R.id.fortune_earning_rule:
                        state = 3;
                        fortune_earning_btn.setTextColor(Color.parseColor("#c94339"));
                        forturn_trade_btn.setTextColor(Color.WHITE);
                        fortune_product_btn.setTextColor(Color.WHITE);
                        break;
                }
                forTureSwicher.setText(poemArray[state - 1]);
            }
        });
    }
}
