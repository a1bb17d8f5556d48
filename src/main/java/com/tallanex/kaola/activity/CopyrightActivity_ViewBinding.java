package com.tallanex.kaola.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

/**
 * Binds only the top bar and web view. With no click handlers, unbind() just clears the two
 * fields.
 */
public class CopyrightActivity_ViewBinding implements Unbinder {
  private CopyrightActivity target;

  public CopyrightActivity_ViewBinding(CopyrightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CopyrightActivity_ViewBinding(CopyrightActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    CopyrightActivity target = this.target;
    // Calling unbind() twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mWebView = null;
  }
}
