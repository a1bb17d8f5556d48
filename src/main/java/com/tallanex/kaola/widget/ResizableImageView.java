/*
 * Takes its measured width from the width spec and computes its height from the drawable's aspect
 * ratio. Without a drawable, or with no intrinsic width, it measures normally.
 */
package com.tallanex.kaola.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽度占满，高度按图片比例算出的 ImageView。
 */
public class ResizableImageView extends ImageView {

  public ResizableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Drawable d = getDrawable();
    if (d != null && d.getIntrinsicWidth() > 0) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      // The height is rounded up: width 1000 with a 3:2 image gives ceil(666.67) = 667.
      int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
      setMeasuredDimension(width, height);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
