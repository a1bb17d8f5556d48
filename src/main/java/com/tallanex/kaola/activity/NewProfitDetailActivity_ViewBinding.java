/*
 * Connects the profit detail screen's views to its fields and click methods. The two-argument
 * constructor looks up each view by resource id under the given root and stores typed references
 * in the activity's fields. It also attaches click listeners that call bigPOS, ePOS, showAllData,
 * other and finishThis. Views that get a listener are also kept in this object's own fields so
 * unbind can detach them later. unbind may run only once, and afterwards the activity's view
 * fields are null.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class NewProfitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private NewProfitDetailActivity target;

  /**
   * Clickable view kept only so unbind can remove its listener; the four fields below serve the
   * same purpose.
   */
  private View view7f080327;

  private View view7f080324;

  private View view7f08032b;

  private View view7f08032a;

  private View view7f0800df;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity before this runs.
   */
  public NewProfitDetailActivity_ViewBinding(NewProfitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewProfitDetailActivity_ViewBinding(final NewProfitDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming this field and method if the layout has no view with this id,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'bigPOS'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    view7f080327 = view;
    // The debouncing listener ignores further clicks until a re-enable step posted to the view has
    // run, so a fast double tap calls bigPOS only once.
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
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'other'");
    target.tv_other = Utils.castView(view, R.id.tv_other, "field 'tv_other'", TextView.class);
    view7f08032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.other();
      }
    });
    // These views only need their fields set; they have no listener, so unbind clears them through
    // the activity fields alone.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.profit_money = Utils.findRequiredViewAsType(source, R.id.profit_money, "field 'profit_money'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.gridView2 = Utils.findRequiredViewAsType(source, R.id.gridView2, "field 'gridView2'", GridView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'listView2'", ListView.class);
    // The back view has no field on the activity, only the finishThis handler, so it is found
    // without a cast.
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
    NewProfitDetailActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.tv_all = null;
    target.tv_other = null;
    target.listView = null;
    target.current_time = null;
    target.profit_money = null;
    target.gridView = null;
    target.gridView2 = null;
    target.listView2 = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    view7f080327.setOnClickListener(null);
    view7f080327 = null;
    view7f080324.setOnClickListener(null);
    view7f080324 = null;
    view7f08032b.setOnClickListener(null);
    view7f08032b = null;
    view7f08032a.setOnClickListener(null);
    view7f08032a = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
  }
}
