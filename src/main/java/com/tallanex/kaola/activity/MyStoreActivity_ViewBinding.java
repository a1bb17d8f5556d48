/*
 * Connects MyStoreActivity to its layout. Each bound field is set to the view found by its id, and
 * the allOrder, manageProducts and updata_stroe_info rows get click listeners that call
 * allOrder(), manageProducts() and store(). Those three views are also held here so unbind can
 * detach their listeners and drop every reference, after which the binding cannot be used again.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class MyStoreActivity_ViewBinding implements Unbinder {
  private MyStoreActivity target;

  private View view2131296302;

  private View view2131297530;

  private View view2131298467;

  /**
   * Uses the activity window's decor view as the search root, so setContentView must already have
   * run.
   */
  public MyStoreActivity_ViewBinding(MyStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyStoreActivity_ViewBinding(final MyStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw when the id is absent or the view has another type; the
    // description string names the field or method in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    view = Utils.findRequiredView(source, R.id.allOrder, "field 'mAllOrder' and method 'allOrder'");
    target.mAllOrder = Utils.castView(view, R.id.allOrder, "field 'mAllOrder'", LinearLayout.class);
    view2131296302 = view;
    // DebouncingOnClickListener drops a click that comes before the re-enable posted by the
    // previous click has run, so a quick double tap starts the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.manageProducts, "field 'mManageProducts' and method 'manageProducts'");
    target.mManageProducts = Utils.castView(view, R.id.manageProducts, "field 'mManageProducts'", LinearLayout.class);
    view2131297530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageProducts();
      }
    });
    view = Utils.findRequiredView(source, R.id.updata_stroe_info, "field 'mupdata_stroe_info' and method 'store'");
    target.mupdata_stroe_info = Utils.castView(view, R.id.updata_stroe_info, "field 'mupdata_stroe_info'", LinearLayout.class);
    view2131298467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.store();
      }
    });
    target.miv_stroe = Utils.findRequiredViewAsType(source, R.id.iv_stroe, "field 'miv_stroe'", ImageView.class);
    target.mtv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mtv_store_name'", TextView.class);
    target.tv_business = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tv_business'", TextView.class);
  }

  @Override
  public void unbind() {
    MyStoreActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mAllOrder = null;
    target.mManageProducts = null;
    target.mupdata_stroe_info = null;
    target.miv_stroe = null;
    target.mtv_store_name = null;
    target.tv_business = null;

    // Removing the listeners stops the rows from calling into the activity after unbinding.
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
    view2131298467.setOnClickListener(null);
    view2131298467 = null;
  }
}
