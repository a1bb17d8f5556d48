/*
 * Looks up the negative, title and content text views of a CommentTipDialog and stores them in its
 * fields, and unbind() sets them back to null. No click handlers are wired, so nothing else has to
 * be detached.
 */
package com.tallanex.kaola.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class CommentTipDialog_ViewBinding implements Unbinder {
  private CommentTipDialog target;

  public CommentTipDialog_ViewBinding(CommentTipDialog target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommentTipDialog_ViewBinding(CommentTipDialog target, View source) {
    this.target = target;

    target.mnegative = Utils.findRequiredViewAsType(source, R.id.negative, "field 'mnegative'", TextView.class);
    target.mtv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtv_title'", TextView.class);
    target.mtv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mtv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mnegative = null;
    target.mtv_title = null;
    target.mtv_content = null;
  }
}
