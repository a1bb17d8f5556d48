/*
 * ButterKnife binding for BuyNowActivity. The constructor looks up each annotated view in the
 * source tree, casts it, and assigns it to the activity's field, throwing with the quoted
 * description if a view is missing or has the wrong type. The buy button also gets a click
 * listener that calls btn_buy_now, and its view is kept so that unbind can remove that listener.
 * unbind nulls every bound field and may run only once.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class BuyNowActivity_ViewBinding implements Unbinder {
  private BuyNowActivity target;

  /**
   * Kept only so unbind can detach the click listener; the button field itself is cleared through
   * target.btn_buy.
   */
  private View btnBuyNowView;

  public BuyNowActivity_ViewBinding(BuyNowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyNowActivity_ViewBinding(final BuyNowActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'tv_agreement'", TextView.class);
    target.tvBuyTitle = Utils.findRequiredViewAsType(source, R.id.buy_title, "field 'tvBuyTitle'", TextView.class);
    target.tvSubLeftTitle = Utils.findRequiredViewAsType(source, R.id.sub_left_title, "field 'tvSubLeftTitle'", TextView.class);
    target.tvSubRightTitle = Utils.findRequiredViewAsType(source, R.id.sub_right_title, "field 'tvSubRightTitle'", TextView.class);
    target.tvSubLeftTitleValue = Utils.findRequiredViewAsType(source, R.id.sub_left_value, "field 'tvSubLeftTitleValue'", TextView.class);
    target.tvSubRightTitleValue = Utils.findRequiredViewAsType(source, R.id.sub_right_value, "field 'tvSubRightTitleValue'", TextView.class);
    target.ck_round = Utils.findRequiredViewAsType(source, R.id.round_check, "field 'ck_round'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btn_buy' and method 'btn_buy_now'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy_now, "field 'btn_buy'", Button.class);
    btnBuyNowView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so one
    // tap runs one purchase check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_buy_now();
      }
    });
    target.et_buy = Utils.findRequiredViewAsType(source, R.id.buy_edit, "field 'et_buy'", EditText.class);
    target.iv_btn_clear = Utils.findRequiredViewAsType(source, R.id.clear_btn, "field 'iv_btn_clear'", ImageView.class);
    target.tv_difference_value = Utils.findRequiredViewAsType(source, R.id.difference_value, "field 'tv_difference_value'", TextView.class);
    target.tv_warning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tv_warning'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyNowActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv_agreement = null;
    target.tvBuyTitle = null;
    target.tvSubLeftTitle = null;
    target.tvSubRightTitle = null;
    target.tvSubLeftTitleValue = null;
    target.tvSubRightTitleValue = null;
    target.ck_round = null;
    target.btn_buy = null;
    target.et_buy = null;
    target.iv_btn_clear = null;
    target.tv_difference_value = null;
    target.tv_warning = null;

    // Removing the listener drops its reference to the activity, which the anonymous class
    // captured through the final target parameter.
    btnBuyNowView.setOnClickListener(null);
    btnBuyNowView = null;
  }
}
