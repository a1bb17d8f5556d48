/*
 * Shows a consent dialog whose layout is inflated in the constructor with the mdialog style,
 * keeping the agreement link and two buttons as fields. Each setter attaches a click listener to
 * one of those views. None of them dismisses the dialog, so the listeners handle closing. Setting
 * a listener again replaces the previous one.
 */
package com.tallanex.kaola.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tallanex.kaola.R;

/**
 * 隐私协议框：R.id.title 放说明文字，tv_arguement 打开协议，btn_cancel 不同意，btn_exit 同意。
 * 视图在构造时就已设置，调用方可直接 findViewById。
 */
public class ConstomDialog extends Dialog {

  private Button button_cancel;
  private Button button_exit;
  private TextView tv_arguement;

  public ConstomDialog(Context context) {
    super(context, R.style.mdialog);
    // The view is inflated with a null parent, so the XML root's own layout attributes are not
    // applied as parent params.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout, null);
    tv_arguement = (TextView) view.findViewById(R.id.tv_arguement);
    button_cancel = (Button) view.findViewById(R.id.btn_cancel);
    button_exit = (Button) view.findViewById(R.id.btn_exit);
    setContentView(view);
  }

  /**
   * 只设置"不同意"按钮的点击，与 Dialog 自身的取消回调无关。
   */
  public void setOnCancelListener(View.OnClickListener listener) {
    this.button_cancel.setOnClickListener(listener);
  }

  public void setOnExitListener(View.OnClickListener listener) {
    this.button_exit.setOnClickListener(listener);
  }

  /**
   * Attaches the listener to the agreement text view, tv_arguement.
   */
  public void setOnClickXYListener(View.OnClickListener listener) {
    this.tv_arguement.setOnClickListener(listener);
  }
}
