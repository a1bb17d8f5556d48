/*
 * Binds the top bar and the model grid into PosTypeActivity's package-private fields, failing fast
 * if either id is missing or has the wrong type. unbind() nulls both fields and may be called only
 * once, since no listeners are registered here.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class PosTypeActivity_ViewBinding implements Unbinder {
  private PosTypeActivity target;

  public PosTypeActivity_ViewBinding(PosTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PosTypeActivity_ViewBinding(PosTypeActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.grid_pos = Utils.findRequiredViewAsType(source, R.id.grid_pos, "field 'grid_pos'", GridView.class);
  }

  @Override
  public void unbind() {
    PosTypeActivity target = this.target;
    // A repeated unbind() throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.grid_pos = null;
  }
}
