/*
 * Shows loan terms for one of three loan kinds, house, car or life, chosen by the "display" intent
 * extra. onCreate puts the matching pair of string arrays (amount and fee text, then applicant
 * requirements) into poemArray01 and poemArray02. setTextSwicher then shows element state-1 of
 * each in two animated TextSwitchers. For house loans, a three-button RadioGroup sets state to 1,
 * 2 or 3 and swaps both texts; for car and life loans the group is hidden and a single button is
 * shown instead. apply opens PersonalActivity with the loan kind and the checked radio button's
 * label.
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
import android.widget.Button;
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
import com.tallanex.kaola.widget.AreaDialog;
import com.tallanex.kaola.widget.TopBarView;

public class HouseLoanActivity extends BaseActivity {

  private Context mContext = this;
  private final int HOUSE_PLAY = 1;
  private final int CAR_PLAY = 2;
  private final int LIFE_PLAY = 3;
  /**
   * One more than the index read from poemArray01 and poemArray02, so it must stay between 1 and
   * the arrays' length: 3 for house, 1 for car and life.
   */
  private int state = 1;//默认显示未还

  /**
   * One of HOUSE_PLAY, CAR_PLAY or LIFE_PLAY; it is read from the intent and passed on unchanged
   * by apply.
   */
  private int display = HOUSE_PLAY;//默认显房借

  private final String HOUSE_LOAN = "A";
  private final String CAR_LOAN = "B";
  private final String LIFE_LOAN = "C";

  Button btnHideButton;

  /**
   * Entries line up by position with houseArray02 and with the three radio buttons: entry i is
   * shown when state is i + 1.
   */
  private String[] houseArray01 = new String[] {
      "额度：2-15万\n月综合费率：1.22%-2.22%\n",
      "额度：3-50万\n月综合费率：0.92%-1.32%\n",
      "额度：10-1500万\n月综合费率：0.89%\n" };

  private String[] houseArray02 = new String[] { "1.申请人年龄：21-55周岁\n2.本按揭房还款满6个月",
      "1.申请人年龄：25到55周岁\n2.持有房产证\n3.本地按揭房，还款超过6次或者还款已超过12次，结清在12个月以内的全款房",
      "1.年龄：25-55周岁\n2.申请人是产权人\n3.全款公寓住宅全款公寓住宅\n4.持有房产证\n5.价格30万以上" };
  /**
   * Single entries, because car and life loans hide the radio group, so no check change can move
   * state off 1.
   */
  private String[] carArray01 = new String[] { "额度：2-15万\n月综合费率：1.22%-2.22%\n" };
  private String[] carArray02 = new String[] {
      "1.申请人年龄：21-55周岁\n2.名下有全款车\n3.二手车过户满3个月\n4.有交强险和一种商业险" };
  private String[] lifeArray01 = new String[] {
      "额度：最高年缴保费30万，最高可贷50万\n月综合费率：0.92%-2.22%\n" };
  private String[] lifeArray02 = new String[] { "1.寿险保单的投保人\n2.保费在2400以上\n"
      + "3.传统型、分红型保单购买时间满半年。万能型保单购买时间满两年\n" };
  /**
   * Points at one of the arrays above once onCreate has run; it is null before that, and stays
   * null if display matched no case.
   */
  private String[] poemArray01;
  private String[] poemArray02;
  TopBarView mTopBar;
  RadioGroup mRadioGroup;
  RadioButton radio_unpaid;
  RadioButton radio_obligation;
  RadioButton radio_completed;
  TextSwitcher mTextSwicher01;
  TextSwitcher mTextSwicher02;
  Button mApplicant;
  private AreaDialog dialog;

  /**
   * Handles three message codes on the main thread: show the progress dialog, dismiss it, or show
   * a long toast built from arg1. Any other code is ignored.
   */
  private Handler mHandler = new Handler() {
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
      }
    }

  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.houseloan_layout);
    // Binding must follow setContentView, since the views are looked up in the window's content.
    ButterKnife.bind(this);
    mTopBar.setActivity(this);
    InitApplication.getInstance().addActivity(this);
    mTopBar.setLeftVisible(true);
    // The default of 1 means a missing extra shows house loans.
    display = getIntent().getIntExtra("display", HOUSE_PLAY);
    // A value outside 1 to 3 leaves both arrays null, and setTextSwicher then throws when it
    // indexes them.
    switch (display) {
      case HOUSE_PLAY://房借
        mTopBar.setTitle(getResources().getString(R.string.house_loan));

        poemArray01 = houseArray01;
        poemArray02 = houseArray02;
        break;
      case CAR_PLAY://车借
        mTopBar.setTitle(getResources().getString(R.string.car_loan));
        mRadioGroup.setVisibility(View.GONE);//隐藏掉RadioGroups
        btnHideButton.setVisibility(View.VISIBLE);
        btnHideButton.setText(getResources().getString(R.string.car_loan));

        poemArray01 = carArray01;
        poemArray02 = carArray02;
        break;
      case LIFE_PLAY://寿借
        mTopBar.setTitle(getResources().getString(R.string.life_loan));
        mRadioGroup.setVisibility(View.GONE);//隐藏掉RadioGroups
        btnHideButton.setVisibility(View.VISIBLE);
        btnHideButton.setText(getResources().getString(R.string.life_loan));

        poemArray01 = lifeArray01;
        poemArray02 = lifeArray02;
        break;
    }

    if (radio_unpaid.isChecked()) {

    }

    // Both calls rely on poemArray01 and poemArray02 having been set by the switch above.
    setRadioGroup();//RadioGoup控件事件监听
    setTextSwicher();//TextSwicher控件动画
  }

  protected void onResume() {
    super.onResume();
  }

  /**
   * Bound to the apply view's click. The title extra is the text of whichever radio button is
   * checked, read from the view rather than derived from state.
   */
  void apply() {//申请
    Intent intent = new Intent(HouseLoanActivity.this, PersonalActivity.class);
    RadioButton radioButton =
        (RadioButton) mRadioGroup.findViewById(mRadioGroup.getCheckedRadioButtonId());
    String order = radioButton.getText().toString();
    intent.putExtra("display", display);
    intent.putExtra("title", order);
    startActivity(intent);
  }

  private void setTextSwicher() {
    // The factory must be set before setText, because the switcher builds its two TextViews from
    // it.
    mTextSwicher01.setFactory(new ViewSwitcher.ViewFactory() {
      @Override public View makeView() {
        TextView tv01 = new TextView(HouseLoanActivity.this);
        tv01.setTextColor(getResources().getColor(R.color.main_content));
        return tv01;
      }
    });
    // Set before the animations are attached, so this first text appears without the slide.
    mTextSwicher01.setText(poemArray01[state - 1]);
    mTextSwicher01.setInAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
    mTextSwicher01.setOutAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
    mTextSwicher02.setFactory(new ViewSwitcher.ViewFactory() {
      @Override public View makeView() {
        TextView tv02 = new TextView(HouseLoanActivity.this);
        tv02.setTextColor(getResources().getColor(R.color.main_content));
        return tv02;
      }
    });
    mTextSwicher02.setText(poemArray02[state - 1]);
    mTextSwicher02.setInAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
    mTextSwicher02.setOutAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
  }

  /**
   * RadioGoup控件事件监听
   */
  private void setRadioGroup() {
    // Each branch colors the chosen button white and the other two with main_content; both
    // switchers then slide to entry state-1. For example, picking radio_completed sets state to 3
    // and shows houseArray01[2] and houseArray02[2].
    mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup radioGroup, int index) {
        switch (index) {
          case R.id.radio_unpaid:
            state = 1;
            radio_unpaid.setTextColor(Color.WHITE);
            radio_obligation.setTextColor(getResources().getColor(R.color.main_content));
            radio_completed.setTextColor(getResources().getColor(R.color.main_content));
            break;

          case R.id.radio_obligation:
            state = 2;
            radio_obligation.setTextColor(Color.WHITE);
            radio_unpaid.setTextColor(getResources().getColor(R.color.main_content));
            radio_completed.setTextColor(getResources().getColor(R.color.main_content));
            break;

          case R.id.radio_completed:
            state = 3;
            radio_unpaid.setTextColor(getResources().getColor(R.color.main_content));
            radio_obligation.setTextColor(getResources().getColor(R.color.main_content));
            radio_completed.setTextColor(Color.WHITE);
            break;
        }
        // Runs on every check change; an id that no case matches leaves state as it was and
        // re-shows the current texts.
        mTextSwicher01.setText(poemArray01[state - 1]);
        mTextSwicher02.setText(poemArray02[state - 1]);
      }
    });
  }
}
