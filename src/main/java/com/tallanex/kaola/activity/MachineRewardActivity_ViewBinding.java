/*
 * Connects MachineRewardActivity to its layout. The constructor looks up each required view under
 * the given root and stores the three tabs and three result views in the activity's fields. It
 * gives the tabs and the back view debouncing click listeners that call bigPOS, ePOS, showAllData
 * and finishThis. The listened views are kept in fields so unbind can detach their listeners.
 * unbind clears the activity's view fields and the listeners; a second call throws
 * IllegalStateException.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class MachineRewardActivity_ViewBinding implements Unbinder {
  private MachineRewardActivity target;

  private View view2131298427;

  private View view2131298428;

  private View view2131298278;

  private View view2131298037;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public MachineRewardActivity_ViewBinding(MachineRewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MachineRewardActivity_ViewBinding(final MachineRewardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout lacks this id, so a
    // missing view shows up at bind time instead of as a null later.
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'bigPOS'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    view2131298427 = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread's next pass,
    // so a fast double tap on a tab starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigPOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'ePOS'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
    view2131298428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ePOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'showAllData'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view2131298278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllData();
      }
    });
    target.tv_reward_money = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'tv_reward_money'", TextView.class);
    target.tv_all_mac = Utils.findRequiredViewAsType(source, R.id.tv_all_mac, "field 'tv_all_mac'", TextView.class);
    target.tv_all_num = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tv_all_num'", TextView.class);
    // The back view is not stored in the activity; only its click handler matters.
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
    MachineRewardActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.tv_all = null;
    target.tv_reward_money = null;
    target.tv_all_mac = null;
    target.tv_all_num = null;

    view2131298427.setOnClickListener(null);
    view2131298427 = null;
    view2131298428.setOnClickListener(null);
    view2131298428 = null;
    view2131298278.setOnClickListener(null);
    view2131298278 = null;
    view2131298037.setOnClickListener(null);
    view2131298037 = null;
  }
}
