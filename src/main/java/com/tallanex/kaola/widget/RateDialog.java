/*
 * Offers four rate options, each pairing an entry of the constructor's array with the fixed
 * category at the same index in dealTypes, and returns the chosen pair through RefreshListener
 * when sure() runs. Radio clicks arrive at onClick, and the rateN methods do the same work. Each
 * path checks one button, clears the other three and updates dealGrade and dealType together.
 */
package com.tallanex.kaola.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;

public class RateDialog extends Dialog implements View.OnClickListener {

  private Context mContext;
  RadioButton mRate0;
  RadioButton mRate1;
  RadioButton mRate2;
  RadioButton mRate3;
  RefreshListener mListener;
  private String[] mDeals;
  private String dealGrade;
  private String dealType = "民生服务";
  private String[] dealTypes = new String[] { "民生服务", "日用百货", "生活娱乐", "团购商品" };

  /**
   * arguments needs at least four entries, since the options use indexes 0 to 3; the defaults
   * match option 0 before any click.
   */
  public RateDialog(Context context, int theme, String[] arguments) {
    super(context, theme);
    this.mContext = context;
    mDeals = arguments;
    dealGrade = arguments[0];
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.select_rate);
    // Listeners are set after bind() because the radio fields are empty until then.
    ButterKnife.bind(this);
    mRate0.setOnClickListener(this);
    mRate1.setOnClickListener(this);
    mRate2.setOnClickListener(this);
    mRate3.setOnClickListener(this);
  }

  /**
   * sure() relies on the listener stored here, so the dialog should be opened through this method.
   */
  public void showRate(RefreshListener listener) {
    this.mListener = listener;
    show();
  }

  /**
   * If no option has been touched, this reports arguments[0] and dealTypes[0].
   */
  public void sure() {
    mListener.refresh(dealGrade, dealType);
    dismiss();
  }

  public void rate0() {
    mRate0.setChecked(true);
    mRate1.setChecked(false);
    mRate2.setChecked(false);
    mRate3.setChecked(false);
    dealGrade = mDeals[0];
    dealType = dealTypes[0];
  }

  public void rate1() {
    mRate0.setChecked(false);
    mRate1.setChecked(true);
    mRate2.setChecked(false);
    mRate3.setChecked(false);
    dealGrade = mDeals[1];
    dealType = dealTypes[1];
  }

  public void rate2() {
    mRate2.setChecked(true);
    mRate1.setChecked(false);
    mRate0.setChecked(false);
    mRate3.setChecked(false);
    dealGrade = mDeals[2];
    dealType = dealTypes[2];
  }

  public void rate3() {
    mRate3.setChecked(true);
    mRate1.setChecked(false);
    mRate2.setChecked(false);
    mRate0.setChecked(false);

    dealGrade = mDeals[3];
    dealType = dealTypes[3];
  }



  /**
   * For example, with arguments {a, b, c, d} a click on radio_rate2 gives dealGrade "c" and
   * dealTypes[2]; ids not listed change nothing.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.radio_rate0:
        mRate0.setChecked(true);
        mRate1.setChecked(false);
        mRate2.setChecked(false);
        mRate3.setChecked(false);
        dealGrade = mDeals[0];
        dealType = dealTypes[0];
        break;
      case R.id.radio_rate1:
        mRate0.setChecked(false);
        mRate1.setChecked(true);
        mRate2.setChecked(false);
        mRate3.setChecked(false);
        dealGrade = mDeals[1];
        dealType = dealTypes[1];
        break;
      case R.id.radio_rate2:
        mRate0.setChecked(false);
        mRate1.setChecked(false);
        mRate2.setChecked(true);
        mRate3.setChecked(false);
        dealGrade = mDeals[2];
        dealType = dealTypes[2];
        break;
      case R.id.radio_rate3:
        mRate0.setChecked(false);
        mRate1.setChecked(false);
        mRate2.setChecked(false);
        mRate3.setChecked(true);
        dealGrade = mDeals[3];
        dealType = dealTypes[3];
        break;
    }
  }

  public interface RefreshListener {
    void refresh(String dealgrade, String dealtype);
  }
}
