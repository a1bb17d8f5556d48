/*
 * Binds GreenHandActivity's view fields and click handlers to views in the activity's layout by
 * id. The constructor looks up each required view under a source view, casts it to the field's
 * type and assigns it to the target. It also attaches debouncing click listeners that call the
 * target's grren_hand_bank and ima_buy. unbind reverses all of this, and it can run only once per
 * binding.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class GreenHandActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Setting it to null there marks the bindings as cleared.
   */
  private GreenHandActivity target;

  /**
   * These two views are kept so unbind can remove the click listeners it attached.
   */
  private View viewGreenHandBank;
  private View viewImaBuy;

  public GreenHandActivity_ViewBinding(GreenHandActivity target) {
    // The window's decor view is the default search root, so this constructor works only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public GreenHandActivity_ViewBinding(final GreenHandActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name goes into that error message.
    target.ll_activity = Utils.findRequiredViewAsType(source, R.id.rec_xinshoubiao, "field 'll_activity'", LinearLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.textSwitcher = Utils.findRequiredViewAsType(source, R.id.text_swicher, "field 'textSwitcher'", TextSwitcher.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.xinshou_radiogroup, "field 'mGroup'", RadioGroup.class);
    target.base_info_btn = Utils.findRequiredViewAsType(source, R.id.xinshou_base_info, "field 'base_info_btn'", RadioButton.class);
    target.project_info_btn = Utils.findRequiredViewAsType(source, R.id.xinshou_project_info, "field 'project_info_btn'", RadioButton.class);
    target.lixi_info_btn = Utils.findRequiredViewAsType(source, R.id.xinshou_lixi_info, "field 'lixi_info_btn'", RadioButton.class);
    target.ibCalculate = Utils.findRequiredViewAsType(source, R.id.xinshou_calculate, "field 'ibCalculate'", ImageButton.class);
    // The lookup and the cast are done separately because the same view also receives a click
    // listener below.
    view = Utils.findRequiredView(source, R.id.green_hand_bank, "field 'BankLimit' and method 'grren_hand_bank'");
    target.BankLimit = Utils.castView(view, R.id.green_hand_bank, "field 'BankLimit'", ImageView.class);
    viewGreenHandBank = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap launches one activity
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.grren_hand_bank();
      }
    });
    view = Utils.findRequiredView(source, R.id.ima_buy, "field 'imbtn_buy' and method 'ima_buy'");
    target.imbtn_buy = Utils.castView(view, R.id.ima_buy, "field 'imbtn_buy'", ImageButton.class);
    viewImaBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ima_buy();
      }
    });
    target.tv_year_rate = Utils.findRequiredViewAsType(source, R.id.green_year_rate, "field 'tv_year_rate'", TextView.class);
    target.tv_hold_days = Utils.findRequiredViewAsType(source, R.id.hold_day, "field 'tv_hold_days'", TextView.class);
  }

  @Override
  public void unbind() {
    GreenHandActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_activity = null;
    target.mTopBar = null;
    target.textSwitcher = null;
    target.mGroup = null;
    target.base_info_btn = null;
    target.project_info_btn = null;
    target.lixi_info_btn = null;
    target.ibCalculate = null;
    target.BankLimit = null;
    target.imbtn_buy = null;
    target.tv_year_rate = null;
    target.tv_hold_days = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    viewGreenHandBank.setOnClickListener(null);
    viewGreenHandBank = null;
    viewImaBuy.setOnClickListener(null);
    viewImaBuy = null;
  }
}
