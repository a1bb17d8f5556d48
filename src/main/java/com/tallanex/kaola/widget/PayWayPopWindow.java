/*
 * Shows a bottom popup with two choices, a retail row and a wholesale row, each with its own radio
 * button, and keeps the current choice in payType as "0" or "1". Every way of choosing (row click,
 * radio click, radio check change) sets both buttons and payType and reports the value to an
 * optional OnSelectItemListener. The confirm button runs the click listener given to the
 * constructor. The popup closes through the close icon or a tap above pop_layout.
 */
package com.tallanex.kaola.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.tallanex.kaola.R;

/**
 * 支付方式弹窗
 */
public class PayWayPopWindow extends PopupWindow {
  private Context mContext;

  private ImageView newPayClose;

  private View view;
  private RadioButton radioButton2;
  private RadioButton radioButton1;
  private RadioGroup radioGroup;
  private Button btn_next;
  private RelativeLayout rlRetail;
  private RelativeLayout rlWholeSale;

  /**
   * Holds "0" for the first radio button and "1" for the second; the string is passed to the
   * listener unchanged.
   */
  private String payType = "0";

  private OnSelectItemListener listener;

  public void setOnSelectItemListener(OnSelectItemListener listener) {
    this.listener = listener;
  }

  public PayWayPopWindow(Context mContext, View.OnClickListener paramOnClickListener) {
    this.mContext = mContext;
    initPopupWindow(paramOnClickListener);
  }

  @SuppressWarnings("deprecation") private void initPopupWindow(View.OnClickListener paramOnClickListener) {
    view = LayoutInflater.from(mContext).inflate(R.layout.payway_pop, null);

    newPayClose = (ImageView) view.findViewById(R.id.newPayClose);
    btn_next = (Button) view.findViewById(R.id.payBtn1);
    rlRetail = (RelativeLayout) view.findViewById(R.id.rl_retail);
    rlWholeSale = (RelativeLayout) view.findViewById(R.id.rl_wholesale);
    radioGroup = (RadioGroup) view.findViewById(R.id.repayments_type);
    radioButton1 = (RadioButton) view.findViewById(R.id.radio_retail);
    radioButton2 = (RadioButton) view.findViewById(R.id.radio_wholesale);

    radioButton1.setChecked(true);
    // Posted rather than called at once, so the click runs after the constructor has returned and
    // a listener set just after construction still receives the initial "0".
    radioButton1.post(new Runnable() {
      @Override public void run() {
        radioButton1.performClick();
      }
    });

    rlRetail.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        radioButton1.setChecked(true);
        radioButton2.setChecked(false);
        payType = "0";
        if (listener != null) {
          listener.selectItem(payType);
        }
      }
    });
    rlWholeSale.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        radioButton1.setChecked(false);
        radioButton2.setChecked(true);
        payType = "1";
        if (listener != null) {
          listener.selectItem(payType);
        }
      }
    });
    // Runs on both checking and unchecking and always reports "0". A wholesale row click first
    // unchecks this button, which sends "0", and then sends "1", so the last call holds the
    // current choice.
    radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        payType = "0";
        if (listener != null) {
          listener.selectItem(payType);
        }
      }
    });
    radioButton1.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        radioButton1.setChecked(true);
        radioButton2.setChecked(false);
        payType = "0";
        if (listener != null) {
          listener.selectItem(payType);
        }
      }
    });
    radioButton2.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        radioButton1.setChecked(false);
        radioButton2.setChecked(true);
        payType = "1";
        if (listener != null) {
          listener.selectItem(payType);
        }
      }
    });

    newPayClose.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        PayWayPopWindow.this.dismiss();
      }
    });

    btn_next.setOnClickListener(paramOnClickListener);
    this.setOutsideTouchable(true);
    // 点击弹出布局上方的区域时关闭弹窗
    this.view.setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        int i = view.findViewById(R.id.pop_layout).getTop();
        int y = (int) paramMotionEvent.getY();
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
          if (y < i) {
            PayWayPopWindow.this.dismiss();
          }
        }
        return true;
      }
    });
    this.setContentView(view);
    // 设置弹出窗体的高
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // 设置弹出窗体的宽
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    // 设置弹出窗体可点击
    this.setFocusable(true);
    // 设置弹出窗体的背景和动画效果
    ColorDrawable color = new ColorDrawable(0xb0000000);
    this.setBackgroundDrawable(color);
    this.setAnimationStyle(R.style.AnimBottom);
    // During construction radioButton1 has just been checked, no listener can be set yet and the
    // popup is not yet showing, so these checks only leave payType at "0".
    if (radioButton1.isChecked()) {
      payType = "0";
      if (listener != null) {
        listener.selectItem("0");
      }
    }
    if (radioButton2.isChecked()) {
      payType = "1";
      if (listener != null) {
        listener.selectItem("1");
      }
    }
    if (this.isShowing()) {
      if (listener != null) {
        listener.selectItem(payType);
      }
    }
  }

  /**
   * May be called several times for one user action; the latest value is the current choice.
   */
  public interface OnSelectItemListener {
    void selectItem(String payType);
  }
}
