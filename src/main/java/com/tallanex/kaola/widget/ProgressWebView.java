/*
 * Adds a full-width horizontal ProgressBar, 3dp high, as a child of the WebView. Whoever calls
 * getProgressbar sets its value.
 */
package com.tallanex.kaola.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView，进度由调用方的 WebChromeClient 通过 getProgressbar() 更新。
 */
public class ProgressWebView extends WebView {

  private ProgressBar progressbar;

  public ProgressWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    int height = (int) (3 * context.getResources().getDisplayMetrics().density);
    // These are AbsoluteLayout params, where x and y of 0 pin the bar to the top-left corner.
    progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
    addView(progressbar);
  }

  public ProgressBar getProgressbar() {
    return progressbar;
  }
}
