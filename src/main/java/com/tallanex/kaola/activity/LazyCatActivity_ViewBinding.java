/*
 * Binds five views of a LazyCatActivity to its fields by id and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * accepts any root view. Each lookup throws if the id is absent or the view has the wrong type.
 * unbind nulls target before clearing the fields, so a second call throws IllegalStateException
 * instead of running twice.
 */
package com.tallanex.kaola.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class LazyCatActivity_ViewBinding implements Unbinder {
  private LazyCatActivity target;

  public LazyCatActivity_ViewBinding(LazyCatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LazyCatActivity_ViewBinding(LazyCatActivity target, View source) {
    this.target = target;

    // Each call gets the view by id under source and casts it to the given class; the quoted
    // string names the field in the exception raised when this fails.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.llLanMaoText = Utils.findRequiredViewAsType(source, R.id.ll_lanmo_text, "field 'llLanMaoText'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend_finace, "field 'tvRecommend'", TextView.class);
    target.tvMyFinace = Utils.findRequiredViewAsType(source, R.id.tv_myfinace, "field 'tvMyFinace'", TextView.class);
    target.vpLanMaoPager = Utils.findRequiredViewAsType(source, R.id.vp_lanmao, "field 'vpLanMaoPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LazyCatActivity target = this.target;
    // Clearing target first is what makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.llLanMaoText = null;
    target.tvRecommend = null;
    target.tvMyFinace = null;
    target.vpLanMaoPager = null;
  }
}
