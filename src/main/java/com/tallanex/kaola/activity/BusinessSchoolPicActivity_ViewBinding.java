/*
 * Binds the top bar and picture list of BusinessSchoolPicActivity from its window's view tree and
 * clears them again on unbind. The one-argument constructor uses the decor view as the source, and
 * a missing or wrongly typed view makes ButterKnife throw an error naming the quoted field.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class BusinessSchoolPicActivity_ViewBinding implements Unbinder {
  private BusinessSchoolPicActivity target;

  public BusinessSchoolPicActivity_ViewBinding(BusinessSchoolPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessSchoolPicActivity_ViewBinding(BusinessSchoolPicActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'pic_list'", ListView.class);
  }

  @Override
  public void unbind() {
    BusinessSchoolPicActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.pic_list = null;
  }
}
