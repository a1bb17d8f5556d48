/*
 * Adds nothing to TextView beyond the two-argument constructor used for XML inflation.
 */
package com.tallanex.kaola.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 地址编辑页"设为默认"的开关文字，状态由调用方换背景表示。
 */
public class FontTextView extends TextView {

  public FontTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
