/*
 * Connects CustomerDetailActivity's annotated fields and click methods to views found by id under
 * a root view, and undoes that in unbind. The constructor looks up each view, casts it and stores
 * it in the activity. It then attaches a listener that forwards clicks to bigPOS, ePOS,
 * showAllData or finishThis. The views holding listeners are also kept here, so unbind can detach
 * them.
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

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CustomerDetailActivity target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View view2131298427;

  private View view2131298428;

  private View view2131298278;

  private View view2131298037;

  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set; onCreate calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, so a layout that
    // drops one of these ids fails at bind time.
    target.sum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'sum'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'bigPOS'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    view2131298427 = view;
    // DebouncingOnClickListener drops a click that comes right after another before the main
    // thread resets it, so a double tap starts one reload, not two.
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
    // The back view only gets a listener; the activity has no field for it.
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
    CustomerDetailActivity target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sum = null;
    target.listView = null;
    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.tv_all = null;
    target.rl_empty = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks after unbind.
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
