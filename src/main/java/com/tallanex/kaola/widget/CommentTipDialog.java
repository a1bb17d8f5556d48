/*
 * Shows a one-button message dialog whose button taps are routed in onCreate to the
 * ClickListenerInterface. The button does not dismiss the dialog, so the listener decides what
 * happens. setClicklistener must be called before the first tap, because the handler calls the
 * listener without a null check.
 */
package com.tallanex.kaola.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;

/**
 * 提示框：标题、内容和一个按钮。视图在 onCreate 中绑定，setTipInfo 须在 show() 之后调用。
 */
public class CommentTipDialog extends Dialog {

  TextView mnegative;
  TextView mtv_title;
  TextView mtv_content;
  private ClickListenerInterface clickListenerInterface;

  public CommentTipDialog(Context context, int theme) {
    super(context, theme);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.comment_tip_dialog);
    ButterKnife.bind(this);
    mnegative.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clickListenerInterface.doClickListener();
      }
    });
  }

  public void setTipInfo(String title, String content, String buttonText) {
    mtv_title.setText(title);
    mtv_content.setText(content);
    // The button label set here belongs to the same view whose taps reach the listener.
    mnegative.setText(buttonText);
  }

  public void setClicklistener(ClickListenerInterface clickListenerInterface) {
    this.clickListenerInterface = clickListenerInterface;
  }

  public interface ClickListenerInterface {
    void doClickListener();
  }
}
