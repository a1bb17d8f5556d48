/*
 * Binds ShoppingCartDetial's top bar, swipe list and confirm button from the window's decor view,
 * sending confirm-button clicks through a debouncing listener to confirmBtn(). unbind nulls those
 * fields, detaches the listener and throws if called a second time.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class ShoppingCartDetial_ViewBinding implements Unbinder {
  private ShoppingCartDetial target;

  /**
   * Kept so unbind can clear the confirm button's listener after the target reference is gone.
   */
  private View confirmBtnView;

  public ShoppingCartDetial_ViewBinding(ShoppingCartDetial target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartDetial_ViewBinding(final ShoppingCartDetial target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mupdata_goods_list = Utils.findRequiredViewAsType(source, R.id.updata_goods_list, "field 'mupdata_goods_list'", SwipeMenuListView.class);
    // Lookup and cast are two steps because this one view serves both the confirmBtn field and the
    // confirmBtn() click method.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'confirmBtn'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmBtn();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartDetial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mTopBar = null;
    target.mupdata_goods_list = null;
    target.confirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
