/*
 * Wires MyAddressActivity's ButterKnife bindings: it finds the list view and the two clickable
 * views in the given root, routes their clicks to toAddAddress and finishThis through
 * ButterKnife's debouncing listener, and unbind undoes all of this.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296292;

  private View view2131298037;

  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
    view = Utils.findRequiredView(source, R.id.add_address, "method 'toAddAddress'");
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_tv, "method 'finishThis'");
    view2131298037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressActivity target = this.target;
    // A second unbind call throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonListViewShow = null;

    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131298037.setOnClickListener(null);
    view2131298037 = null;
  }
}
