/*
 * Connects ManageProductsActivity's three annotated fields to views in a root and routes addGoods
 * clicks with a debouncing listener. The clicked view is kept so unbind can detach its listener,
 * clear the fields and refuse a second call.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class ManageProductsActivity_ViewBinding implements Unbinder {
  private ManageProductsActivity target;

  private View view2131296291;

  public ManageProductsActivity_ViewBinding(ManageProductsActivity target) {
    // Binds against the activity window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ManageProductsActivity_ViewBinding(final ManageProductsActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // A single lookup serves both the mAddGoods field and the addGoods click; castView checks that
    // the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.addGoods, "field 'mAddGoods' and method 'addGoods'");
    target.mAddGoods = Utils.castView(view, R.id.addGoods, "field 'mAddGoods'", LinearLayout.class);
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGoods();
      }
    });
    target.mproduct_list = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mproduct_list'", SwipeMenuListView.class);
  }

  @Override
  public void unbind() {
    ManageProductsActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mAddGoods = null;
    target.mproduct_list = null;

    // Detaches the listener so the view no longer holds a reference to the activity.
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
  }
}
