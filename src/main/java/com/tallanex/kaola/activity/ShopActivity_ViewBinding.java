/*
 * Binds ShopActivity's view fields to views found in a layout and routes three buttons' clicks to
 * the activity's methods, then undoes all of it in unbind. The one-argument constructor passes the
 * window's decor view to the two-argument one, which looks up each required view by id and casts
 * it to the field's type. For the three clickable views it also keeps its own reference, so that
 * unbind can detach the listener later. Clicks go through ButterKnife's DebouncingOnClickListener
 * before reaching shoppingCart, settlement or toSelect. unbind may succeed only once, because it
 * nulls the target and a second call throws.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.XListView;
import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; a null value here is how unbind detects that the bindings were already
   * cleared.
   */
  private ShopActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the activity's own field is nulled
   * separately.
   */
  private View shoppingCartView;

  private View settlementView;

  private View selectRateView;

  public ShopActivity_ViewBinding(ShopActivity target) {
    // The decor view is the root of the whole window, so setContentView must already have run or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text only names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.miv_stroe_img = Utils.findRequiredViewAsType(source, R.id.iv_stroe_img, "field 'miv_stroe_img'", ImageView.class);
    target.mtv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mtv_store_name'", TextView.class);
    target.tv_business = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tv_business'", TextView.class);
    target.red_point = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'red_point'", LinearLayout.class);
    target.goods_money = Utils.findRequiredViewAsType(source, R.id.goods_money, "field 'goods_money'", TextView.class);
    target.mgoods_num = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'mgoods_num'", TextView.class);
    target.medt_goods_money = Utils.findRequiredViewAsType(source, R.id.edt_goods_money, "field 'medt_goods_money'", EditText.class);
    target.mSpinner_rate = Utils.findRequiredViewAsType(source, R.id.spinner_rate, "field 'mSpinner_rate'", Spinner.class);
    target.mgoods_list = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mgoods_list'", XListView.class);
    // This view needs both a field and a click handler, so it is found as a plain View first and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.shopping_cart, "field 'mshopping_cart' and method 'shoppingCart'");
    target.mshopping_cart = Utils.castView(view, R.id.shopping_cart, "field 'mshopping_cart'", Button.class);
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shoppingCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement, "field 'mSettlement' and method 'settlement'");
    target.mSettlement = Utils.castView(view, R.id.settlement, "field 'mSettlement'", Button.class);
    settlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlement();
      }
    });
    // select_rate gets a click handler but no field in the activity, so selectRateView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.select_rate, "method 'toSelect'");
    selectRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelect();
      }
    });
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // Fails fast on a second unbind instead of dereferencing the listener views, which the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.miv_stroe_img = null;
    target.mtv_store_name = null;
    target.tv_business = null;
    target.red_point = null;
    target.goods_money = null;
    target.mgoods_num = null;
    target.medt_goods_money = null;
    target.mSpinner_rate = null;
    target.mgoods_list = null;
    target.mshopping_cart = null;
    target.mSettlement = null;

    // Removing each listener drops the anonymous listener that captures the target activity.
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    settlementView.setOnClickListener(null);
    settlementView = null;
    selectRateView.setOnClickListener(null);
    selectRateView = null;
  }
}
