/*
 * Lets the user pick one of three payment options and confirm it. wechat(), alipay() and quick()
 * each check one radio button and clear the other two, and sure() turns the checked one into a
 * number for the listener. The views are filled in by ButterKnife once onCreate has set the
 * layout.
 */
package com.tallanex.kaola.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;

public class NoCardPayDialog extends Dialog {

  private Context mContext;
  RadioButton mRbWeChat;
  RadioButton mRbAlipay;
  RadioButton mRbQuick;
  TextView mtv_title;
  private SelectPayTypeListener select;

  public NoCardPayDialog(Context context, int themeResId) {
    super(context, themeResId);
    this.mContext = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.select_nocard_type);
    ButterKnife.bind(this);
  }

  public void wechat() {

    mRbWeChat.setChecked(true);
    mRbAlipay.setChecked(false);
    mRbQuick.setChecked(false);
  }

  public void alipay() {
    mRbAlipay.setChecked(true);
    mRbWeChat.setChecked(false);
    mRbQuick.setChecked(false);
  }

  public void quick() {
    mRbAlipay.setChecked(false);
    mRbWeChat.setChecked(false);
    mRbQuick.setChecked(true);
  }

  /**
   * Reports 1 for the WeChat button, 2 for Alipay and 3 otherwise, including when none is checked;
   * the listener must be set before this runs.
   */
  public void sure() {
    if (mRbWeChat.isChecked()) {
      select.onclick(1);
    } else if (mRbAlipay.isChecked()) {
      select.onclick(2);
    } else {
      select.onclick(3);
    }
  }

  /**
   * Works only after onCreate, since mtv_title is bound there.
   */
  public void setTitle(String title) {
    mtv_title.setText(title);
  }

  public void setSelectPayTypeListener(SelectPayTypeListener select) {
    this.select = select;
  }

  public interface SelectPayTypeListener {
    void onclick(int type);
  }
}
