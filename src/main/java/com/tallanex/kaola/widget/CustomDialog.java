/*
 * A themed dialog that sets a given layout as its content when it is first created.
 */
package com.tallanex.kaola.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class CustomDialog extends Dialog {
  /**上下文*/
  private Context context;
  /**弹出框的布局*/
  private int resId;
  public CustomDialog(Context context, int theme) {
    this(context, theme, 0);
  }
  public CustomDialog(Context context, int theme, int layoutResID) {
    super(context, theme);
    this.context = context;
    this.resId = layoutResID;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A layout id of 0, the default of the two-argument constructor, sets no content here and
    // leaves that to the caller.
    if (resId != 0) {
      this.setContentView(resId);
    }
  }
}
