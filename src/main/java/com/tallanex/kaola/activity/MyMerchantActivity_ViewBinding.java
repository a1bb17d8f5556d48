/*
 * Binds MyMerchantActivity's three summary TextViews and wires three required views to its
 * methods: back to finishThis, ll_merchant_detail to merchantDetail and ll_trade_detail to
 * tradeDetail. The clickable views are kept in fields so unbind can remove their listeners and
 * drop every reference, and unbind may run only once.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class MyMerchantActivity_ViewBinding implements Unbinder {
  private MyMerchantActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View backView;

  private View merchantDetailView;

  private View tradeDetailView;

  public MyMerchantActivity_ViewBinding(MyMerchantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the click listeners below can capture it.
   */
  public MyMerchantActivity_ViewBinding(final MyMerchantActivity target, View source) {
    this.target = target;

    View view;
    target.tv_active_num = Utils.findRequiredViewAsType(source, R.id.tv_active_num, "field 'tv_active_num'", TextView.class);
    target.tv_sum_num = Utils.findRequiredViewAsType(source, R.id.tv_sum_num, "field 'tv_sum_num'", TextView.class);
    target.tv_money_num = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tv_money_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'finishThis'");
    backView = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // quick double tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_merchant_detail, "method 'merchantDetail'");
    merchantDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.merchantDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trade_detail, "method 'tradeDetail'");
    tradeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tradeDetail();
      }
    });
  }

  @Override
  public void unbind() {
    MyMerchantActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_active_num = null;
    target.tv_sum_num = null;
    target.tv_money_num = null;

    // Removing the listeners stops the views from calling into the released activity.
    backView.setOnClickListener(null);
    backView = null;
    merchantDetailView.setOnClickListener(null);
    merchantDetailView = null;
    tradeDetailView.setOnClickListener(null);
    tradeDetailView = null;
  }
}
