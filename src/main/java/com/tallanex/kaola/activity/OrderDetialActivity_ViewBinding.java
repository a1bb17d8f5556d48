/*
 * Binds OrderDetialActivity's view fields to views found under a root view, and routes clicks on
 * the next button to the activity's nextBtn method. The constructor does all lookups and wiring at
 * once, and unbind later clears every field and the listener. The second call to unbind throws.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class OrderDetialActivity_ViewBinding implements Unbinder {
  private OrderDetialActivity target;

  /**
   * Keeps the next-button view so that unbind can detach its click listener after the target's own
   * field has been cleared.
   */
  private View view2131297585;

  public OrderDetialActivity_ViewBinding(OrderDetialActivity target) {
    // With only an activity given, the window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetialActivity_ViewBinding(final OrderDetialActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id under source and casts it to the given class; if the view
    // is absent, the failure message names the field string.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.order_cost = Utils.findRequiredViewAsType(source, R.id.order_cost, "field 'order_cost'", TextView.class);
    target.overbooking_num = Utils.findRequiredViewAsType(source, R.id.overbooking_num, "field 'overbooking_num'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.fact_price = Utils.findRequiredViewAsType(source, R.id.fact_price, "field 'fact_price'", EditText.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.sendInfo = Utils.findRequiredViewAsType(source, R.id.sendInfo, "field 'sendInfo'", LinearLayout.class);
    target.order_list = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_list'", ListView.class);
    // One lookup serves both the nextBtn field and the click handler, so the message names both.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'nextBtn'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    view2131297585 = view;
    // The debouncing listener passes repeated quick clicks through only once, and then hands the
    // clicked view to the activity's nextBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetialActivity target = this.target;
    // The target is nulled first, so a second unbind finds null here and fails instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.order_state = null;
    target.order_num = null;
    target.order_cost = null;
    target.overbooking_num = null;
    target.order_time = null;
    target.fact_price = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.sendInfo = null;
    target.order_list = null;
    target.nextBtn = null;

    // The listener is detached so the held view no longer calls into the activity once the
    // reference is dropped.
    view2131297585.setOnClickListener(null);
    view2131297585 = null;
  }
}
