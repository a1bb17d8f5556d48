/*
 * Wires RepaymentsDetailsActivity's bound fields to views found under the window's decor view or a
 * given root view, failing if any required id is missing. It attaches debounced click listeners
 * that call confirm() for confirmBtn and selectPos() for select_pos. unbind() undoes this only
 * once: it clears every bound field, removes both listeners, and a second call throws
 * IllegalStateException.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class RepaymentsDetailsActivity_ViewBinding implements Unbinder {
  private RepaymentsDetailsActivity target;

  /**
   * Holds the confirm button so unbind can remove its click listener.
   */
  private View view2131296487;

  /**
   * Holds the select_pos layout so unbind can remove its click listener.
   */
  private View view2131297880;

  public RepaymentsDetailsActivity_ViewBinding(RepaymentsDetailsActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RepaymentsDetailsActivity_ViewBinding(final RepaymentsDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mrepayments_rg = Utils.findRequiredViewAsType(source, R.id.repayments_rg, "field 'mrepayments_rg'", RadioGroup.class);
    target.mtv_business_name = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'mtv_business_name'", TextView.class);
    target.mConsumeMoney = Utils.findRequiredViewAsType(source, R.id.ll_consume_money, "field 'mConsumeMoney'", LinearLayout.class);
    target.mtv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mtv_money'", TextView.class);
    target.pos_name = Utils.findRequiredViewAsType(source, R.id.pos_name, "field 'pos_name'", TextView.class);
    target.mradio_left = Utils.findRequiredViewAsType(source, R.id.radio_left, "field 'mradio_left'", RadioButton.class);
    // One lookup serves both the field and the click handler; castView then checks the view is a
    // Button.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'mconfirmBt' and method 'confirm'");
    target.mconfirmBt = Utils.castView(view, R.id.confirmBtn, "field 'mconfirmBt'", Button.class);
    view2131296487 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap does not run confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // The same layout is both the picker row whose visibility the activity toggles and the click
    // target that opens PosTypeActivity.
    view = Utils.findRequiredView(source, R.id.select_pos, "field 'melect_pos' and method 'selectPos'");
    target.melect_pos = Utils.castView(view, R.id.select_pos, "field 'melect_pos'", LinearLayout.class);
    view2131297880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPos();
      }
    });
    target.edit_input = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'edit_input'", RelativeLayout.class);
    target.activation_code = Utils.findRequiredViewAsType(source, R.id.activation_code, "field 'activation_code'", EditText.class);
  }

  @Override
  public void unbind() {
    RepaymentsDetailsActivity target = this.target;
    // Clearing target first makes any later unbind call fail instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mrepayments_rg = null;
    target.mtv_business_name = null;
    target.mConsumeMoney = null;
    target.mtv_money = null;
    target.pos_name = null;
    target.mradio_left = null;
    target.mconfirmBt = null;
    target.melect_pos = null;
    target.edit_input = null;
    target.activation_code = null;

    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131297880.setOnClickListener(null);
    view2131297880 = null;
  }
}
