/*
 * Assigns MemberNoteActivity's single top bar field from a root view, and clears it on unbind. It
 * has no click bindings, so there are no listeners to detach.
 */
package com.tallanex.kaola.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class MemberNoteActivity_ViewBinding implements Unbinder {
  private MemberNoteActivity target;

  public MemberNoteActivity_ViewBinding(MemberNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberNoteActivity_ViewBinding(MemberNoteActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
  }

  @Override
  public void unbind() {
    MemberNoteActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
