/*
 * Connects a FortuneActivity to its layout. The constructor finds each required view by id, stores
 * it in the activity's fields and attaches debounced click listeners that call fortune_buy and
 * fortune_bank. unbind reverses this by nulling the fields and detaching the listeners, and it
 * works only once.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class FortuneActivity_ViewBinding implements Unbinder {
  private FortuneActivity target;

  /**
   * Kept so unbind can detach the listeners from the clicked views.
   */
  private View fortuneBuyView;
  private View fortuneBankView;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set.
   */
  public FortuneActivity_ViewBinding(FortuneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FortuneActivity_ViewBinding(final FortuneActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.forturn_radiogroup, "field 'mGroup'", RadioGroup.class);
    target.fortune_product_btn = Utils.findRequiredViewAsType(source, R.id.fortune_product_introduce, "field 'fortune_product_btn'", RadioButton.class);
    target.forturn_trade_btn = Utils.findRequiredViewAsType(source, R.id.forturn_trade_rule, "field 'forturn_trade_btn'", RadioButton.class);
    target.fortune_earning_btn = Utils.findRequiredViewAsType(source, R.id.fortune_earning_rule, "field 'fortune_earning_btn'", RadioButton.class);
    target.forTureSwicher = Utils.findRequiredViewAsType(source, R.id.fortune_text_swicher, "field 'forTureSwicher'", TextSwitcher.class);
    // The same view is stored as ivBuy and used as the buy click target.
    view = Utils.findRequiredView(source, R.id.fortune_buy, "field 'ivBuy' and method 'fortune_buy'");
    target.ivBuy = Utils.castView(view, R.id.fortune_buy, "field 'ivBuy'", ImageView.class);
    fortuneBuyView = view;
    // Debounced, so repeated taps in quick succession trigger fortune_buy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fortune_buy();
      }
    });
    target.tv_fortune_rate = Utils.findRequiredViewAsType(source, R.id.fortune_year_rate, "field 'tv_fortune_rate'", TextView.class);
    target.tv_fortune_earnings = Utils.findRequiredViewAsType(source, R.id.fortune_earnings, "field 'tv_fortune_earnings'", TextView.class);
    // The bank view has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.fortune_bank, "method 'fortune_bank'");
    fortuneBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fortune_bank();
      }
    });
  }

  @Override
  public void unbind() {
    FortuneActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mGroup = null;
    target.fortune_product_btn = null;
    target.forturn_trade_btn = null;
    target.fortune_earning_btn = null;
    target.forTureSwicher = null;
    target.ivBuy = null;
    target.tv_fortune_rate = null;
    target.tv_fortune_earnings = null;

    // The saved views are used here because no activity field refers to the bank view.
    fortuneBuyView.setOnClickListener(null);
    fortuneBuyView = null;
    fortuneBankView.setOnClickListener(null);
    fortuneBankView = null;
  }
}
