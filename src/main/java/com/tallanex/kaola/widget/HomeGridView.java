/*
 * Measures with an AT_MOST height of Integer.MAX_VALUE >> 2, which still fits a MeasureSpec's size
 * bits, so the grid reports the full height of all its rows.
 */
package com.tallanex.kaola.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 展开全部行的 GridView，放在 ScrollView 中使用。
 */
public class HomeGridView extends GridView {

  public HomeGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
  }
}
