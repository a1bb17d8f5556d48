/*
 * Connects MachineApplyFragment to its layout by assigning grid_pos and the three tab TextViews.
 * It routes each tab's click to the matching method: tv_trade_day to bigPOS, tv_trade_month to
 * ePOS and tv_all to showAllData. unbind reverses this by clearing the fields and the click
 * listeners.
 */
package com.tallanex.kaola.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class MachineApplyFragment_ViewBinding implements Unbinder {
  private MachineApplyFragment target;

  /**
   * The tab views are kept here, apart from the fragment's fields, so that unbind can still remove
   * their listeners after nulling those fields.
   */
  private View tvTradeDayView;

  private View tvTradeMonthView;

  private View tvAllView;

  public MachineApplyFragment_ViewBinding(final MachineApplyFragment target, View source) {
    this.target = target;

    View view;
    target.grid_pos = Utils.findRequiredViewAsType(source, R.id.grid_pos, "field 'grid_pos'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'bigPOS'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    tvTradeDayView = view;
    // DebouncingOnClickListener ignores a click that comes before the next frame after another
    // bound click, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigPOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'ePOS'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
    tvTradeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ePOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'showAllData'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllData();
      }
    });
  }

  @Override
  public void unbind() {
    MachineApplyFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_pos = null;
    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.tv_all = null;

    tvTradeDayView.setOnClickListener(null);
    tvTradeDayView = null;
    tvTradeMonthView.setOnClickListener(null);
    tvTradeMonthView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
