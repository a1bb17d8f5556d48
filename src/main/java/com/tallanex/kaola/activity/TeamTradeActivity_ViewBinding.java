/*
 * Wires TeamTradeActivity's views and click handlers to its layout and undoes that in unbind. The
 * constructor looks up each required view and stores it in the activity's field. It attaches
 * debounced click listeners that call bigPOS, ePOS, showAllData and finishThis. The four clicked
 * views are also kept here so unbind can detach their listeners, and unbind may run only once.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class TeamTradeActivity_ViewBinding implements Unbinder {
  private TeamTradeActivity target;

  /**
   * Each of these four holds one clicked view, in the order bound, so unbind can remove its
   * listener.
   */
  private View view2131298427;

  private View view2131298428;

  private View view2131298278;

  private View view2131298037;

  public TeamTradeActivity_ViewBinding(TeamTradeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TeamTradeActivity_ViewBinding(final TeamTradeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout lacks the id; castView
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'bigPOS'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    view2131298427 = view;
    // Ignores further clicks until the main thread has moved past the current one, so a double tap
    // starts one request.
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
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.profit_money = Utils.findRequiredViewAsType(source, R.id.profit_money, "field 'profit_money'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    // The back view is bound only for its click; no activity field receives it.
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
    TeamTradeActivity target = this.target;
    // A second unbind call fails here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.tv_all = null;
    target.rl_empty = null;
    target.listView = null;
    target.profit_money = null;
    target.start_time = null;
    target.end_time = null;

    // Detaching the listeners drops the views' references to the activity held by the anonymous
    // click classes.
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
