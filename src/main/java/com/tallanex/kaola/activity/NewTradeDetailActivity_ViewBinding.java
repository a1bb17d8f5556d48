/*
 * Connects the trade detail screen's views to its fields and tab methods. The constructor finds
 * each view by id under the root and assigns the sum, list, tab and empty-state fields. It
 * attaches listeners that call bigPOS, ePOS, showAllData and finishThis. The four clickable views
 * are held here so unbind can detach their listeners after clearing the activity's fields.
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

public class NewTradeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private NewTradeDetailActivity target;

  /**
   * Held only for unbind; the next three fields serve the same purpose.
   */
  private View view7f080327;

  private View view7f080324;

  private View view7f08032b;

  private View view7f0800df;

  public NewTradeDetailActivity_ViewBinding(NewTradeDetailActivity target) {
    // Searches the whole window, so this must run after the activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public NewTradeDetailActivity_ViewBinding(final NewTradeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field in the message, if the layout lacks a view with this id or that
    // view is not a TextView.
    target.sum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'sum'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // tv_trade_day is both a field and the tab that triggers bigPOS, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'bigPOS'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    view7f080327 = view;
    // Debounced, so a fast double tap does not start two requests through bigPOS.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigPOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'ePOS'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
    view7f080324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ePOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'showAllData'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view7f08032b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllData();
      }
    });
    // rl_empty is only assigned here; the activity toggles its visibility against listView.
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // The back control is wired for finishThis only and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.top_back_tv, "method 'finishThis'");
    view7f0800df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
  }

  @Override
  public void unbind() {
    NewTradeDetailActivity target = this.target;
    // Calling unbind twice throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sum = null;
    target.listView = null;
    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.tv_all = null;
    target.rl_empty = null;

    // Detaching the listeners stops the views from referencing the activity through the anonymous
    // classes.
    view7f080327.setOnClickListener(null);
    view7f080327 = null;
    view7f080324.setOnClickListener(null);
    view7f080324 = null;
    view7f08032b.setOnClickListener(null);
    view7f08032b = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
  }
}
