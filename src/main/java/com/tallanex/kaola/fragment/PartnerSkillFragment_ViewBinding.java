/*
 * Assigns PartnerSkillFragment's list view from the layout when constructed and nulls it on
 * unbind. A missing or wrongly typed common_listview_show fails during binding, and a repeated
 * unbind throws IllegalStateException.
 */
package com.tallanex.kaola.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class PartnerSkillFragment_ViewBinding implements Unbinder {
  private PartnerSkillFragment target;

  public PartnerSkillFragment_ViewBinding(PartnerSkillFragment target, View source) {
    this.target = target;

    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
  }

  @Override
  public void unbind() {
    PartnerSkillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonListViewShow = null;
  }
}
