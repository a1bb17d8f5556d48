/*
 * Builds a dialog in the mdialog style whose content is inflated from dialog_layout_end in the
 * constructor, so the setters can be called before show(). Each setter forwards text or a click
 * listener to one view, and no listeners are attached by default.
 */
package com.tallanex.kaola.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tallanex.kaola.R;

public class ConstomDialogEnd extends Dialog {

  private TextView tv;
  private Button button_cancel;
  private Button button_exit;
  private TextView tv_arguement;

  public ConstomDialogEnd(Context context) {
    super(context, R.style.mdialog);
    View view =  LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_end, null);
    tv = (TextView) view.findViewById(R.id.title);
    tv_arguement = (TextView) view.findViewById(R.id.tv_arguement);
    button_cancel = (Button) view.findViewById(R.id.btn_cancel);
    button_exit = (Button) view.findViewById(R.id.btn_exit);
    setContentView(view);
  }

  public void setTv(String str){
    this.tv.setText(str);
  }
  /**
   * Overloads rather than overrides Dialog's setOnCancelListener: it handles cancel-button clicks
   * only, not cancellation by the back key or an outside touch.
   */
  public void setOnCancelListener(View.OnClickListener listener){
        this.button_cancel.setOnClickListener(listener);
  }
  public void setOnExitListener(View.OnClickListener listener){
    this.button_exit.setOnClickListener(listener);
  }
  public void setOnClickXYListener(View.OnClickListener listener){
    this.tv_arguement.setOnClickListener(listener);
  }
}
