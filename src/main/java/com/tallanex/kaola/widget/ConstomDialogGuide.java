/*
 * Inflates dialog_layout_guide in the constructor and sets it as content, so the title, the
 * tv_arguement text and the two buttons exist as soon as the object is built. Text and click
 * listeners can then be supplied before show(), and each setter forwards its value to exactly one
 * view.
 */
package com.tallanex.kaola.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tallanex.kaola.R;

public class ConstomDialogGuide extends Dialog {

  private TextView tv;
  private Button button_cancel;
  private Button button_exit;
  private TextView tv_arguement;

  public ConstomDialogGuide(Context context) {
    super(context, R.style.mdialog);
    View view =  LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_guide, null);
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
   * Takes a View.OnClickListener, so it sits beside Dialog's own setOnCancelListener as an
   * overload and only reacts to the cancel button.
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
