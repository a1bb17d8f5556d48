/*
 * Binds four views of a LazyCatTrade to its fields: the top bar, and the image, text and layout
 * that make up a spinner area. Views are looked up by id under the decor view or a given root, and
 * each lookup throws if the view is missing or of the wrong type. unbind nulls target first and
 * then the four fields, so a second call throws IllegalStateException.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class LazyCatTrade_ViewBinding implements Unbinder {
  private LazyCatTrade target;

  public LazyCatTrade_ViewBinding(LazyCatTrade target) {
    this(target, target.getWindow().getDecorView());
  }

  public LazyCatTrade_ViewBinding(LazyCatTrade target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.ivSpinner = Utils.findRequiredViewAsType(source, R.id.iv_sipnner, "field 'ivSpinner'", ImageView.class);
    target.tvSpinner = Utils.findRequiredViewAsType(source, R.id.tv_options_type, "field 'tvSpinner'", TextView.class);
    // The field name keeps its underscore because the binding must match the declared field in
    // LazyCatTrade exactly.
    target.rl_SpinnerLayout = Utils.findRequiredViewAsType(source, R.id.rl_spinner, "field 'rl_SpinnerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LazyCatTrade target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.ivSpinner = null;
    target.tvSpinner = null;
    target.rl_SpinnerLayout = null;
  }
}
