/*
 * Shows a confirm dialog built in onCreate from the content, the optional title and the
 * OnCloseListener held in fields. setTitle returns the dialog for chaining and must run before the
 * first show, because the title is copied into the view only in onCreate. Without a title, the
 * layout's own title text stays. Touches outside the dialog do not close it.
 */
package com.tallanex.kaola.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallanex.kaola.R;

/**
 * 确认框：取消时回调 onClick(dialog, false) 并关闭；确定时回调 onClick(dialog, true)，由调用方关闭。
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

  private String content;
  private String title;
  private OnCloseListener listener;

  public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
    super(context, themeResId);
    this.content = content;
    this.listener = listener;
  }

  public CommomDialog setTitle(String title) {
    this.title = title;
    return this;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.commom_dialog);
    setCanceledOnTouchOutside(false);
    TextView titleTxt = (TextView) findViewById(R.id.tv_commom_title);
    if (title != null) {
      titleTxt.setText(title);
    }
    ((TextView) findViewById(R.id.tv_commom_content)).setText(content);
    findViewById(R.id.btn_commom_submit).setOnClickListener(this);
    findViewById(R.id.btn_commom_cancel).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Any clicked view other than the submit button counts as cancel, and only cancel dismisses
    // the dialog here.
    if (v.getId() == R.id.btn_commom_submit) {
      listener.onClick(this, true);
    } else {
      listener.onClick(this, false);
      dismiss();
    }
  }

  public interface OnCloseListener {
    void onClick(Dialog dialog, boolean confirm);
  }
}
