/*
 * Connects the top bar and the progress WebView from the layout to AssistActivity's fields,
 * searching from the activity's decor view by default, and clears them again on unbind.
 */
package com.tallanex.kaola.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.ProgressWebView;
import com.tallanex.kaola.widget.TopBarView;

public class AssistActivity_ViewBinding implements Unbinder {
  private AssistActivity target;

  public AssistActivity_ViewBinding(AssistActivity target) {
    // The decor view is the root of the whole window, so both ids are searched in the full content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AssistActivity_ViewBinding(AssistActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here, naming the field, instead of leaving it
    // null.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.home_web = Utils.findRequiredViewAsType(source, R.id.home_web, "field 'home_web'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    AssistActivity target = this.target;
    // A second unbind call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.home_web = null;
  }
}
