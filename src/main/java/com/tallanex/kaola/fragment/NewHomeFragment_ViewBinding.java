/*
 * Connects NewHomeFragment's view fields and click methods to the inflated layout, and undoes that
 * connection on unbind. The constructor looks up each id in the source view, assigns the
 * fragment's fields and installs debounced listeners that call showProfit, showMachine, toProfit,
 * toProfitDetail and toRewardDetail. It keeps every clicked view so that unbind can detach its
 * listener. unbind clears the fields and listeners and may run only once.
 */
package com.tallanex.kaola.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call to unbind is detected.
   */
  private NewHomeFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View eye1ClickView;
  private View eye2ClickView;
  private View llProfitClickView;
  private View profitDetailTextClickView;
  private View rewardDetailTextClickView;

  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of the wrong type fails here, with the quoted
    // description naming the field.
    target.month_profit = Utils.findRequiredViewAsType(source, R.id.month_profit, "field 'month_profit'", TextView.class);
    target.machine_reward = Utils.findRequiredViewAsType(source, R.id.machine_reward, "field 'machine_reward'", TextView.class);
    target.tv_trade_num = Utils.findRequiredViewAsType(source, R.id.tv_trade_num, "field 'tv_trade_num'", TextView.class);
    target.tv_today_partner = Utils.findRequiredViewAsType(source, R.id.tv_today_partner, "field 'tv_today_partner'", TextView.class);
    target.tv_today_active = Utils.findRequiredViewAsType(source, R.id.tv_today_active, "field 'tv_today_active'", TextView.class);
    target.tv_month_active = Utils.findRequiredViewAsType(source, R.id.tv_month_active, "field 'tv_month_active'", TextView.class);
    target.home_grid = Utils.findRequiredViewAsType(source, R.id.home_grid, "field 'home_grid'", GridView.class);
    // Each eye icon is both a field and a click target, so its view is found once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.home_eye1, "field 'home_eye1' and method 'showProfit'");
    target.home_eye1 = Utils.castView(view, R.id.home_eye1, "field 'home_eye1'", ImageView.class);
    eye1ClickView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProfit();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_eye2, "field 'home_eye2' and method 'showMachine'");
    target.home_eye2 = Utils.castView(view, R.id.home_eye2, "field 'home_eye2'", ImageView.class);
    eye2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMachine();
      }
    });
    // ll_profit, profit_detail_text and reward_detail_text have no field in the fragment; only
    // their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.ll_profit, "method 'toProfit'");
    llProfitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProfit();
      }
    });
    view = Utils.findRequiredView(source, R.id.profit_detail_text, "method 'toProfitDetail'");
    profitDetailTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProfitDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_detail_text, "method 'toRewardDetail'");
    rewardDetailTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRewardDetail();
      }
    });
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null and must not be touched until the fragment
    // binds again.
    target.month_profit = null;
    target.machine_reward = null;
    target.tv_trade_num = null;
    target.tv_today_partner = null;
    target.tv_today_active = null;
    target.tv_month_active = null;
    target.home_grid = null;
    target.home_eye1 = null;
    target.home_eye2 = null;

    eye1ClickView.setOnClickListener(null);
    eye1ClickView = null;
    eye2ClickView.setOnClickListener(null);
    eye2ClickView = null;
    llProfitClickView.setOnClickListener(null);
    llProfitClickView = null;
    profitDetailTextClickView.setOnClickListener(null);
    profitDetailTextClickView = null;
    rewardDetailTextClickView.setOnClickListener(null);
    rewardDetailTextClickView = null;
  }
}
