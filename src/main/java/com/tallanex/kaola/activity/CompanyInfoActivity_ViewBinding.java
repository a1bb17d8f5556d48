/*
 * Connects CompanyInfoActivity's annotated fields and click handlers to views in its layout, using
 * the ButterKnife helpers. The constructor finds each required view by id, casts it to the field's
 * type and stores it on the activity; four of those views also get a debounced click listener that
 * calls address, position, income or next. The clickable views are kept here so unbind can later
 * remove their listeners and drop every reference.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  private View mAddressView;
  private View mPositionView;
  private View mIncomeView;
  private View mNextBtnView;

  /**
   * Activity form: uses the window's decor view as the root to search for ids.
   */
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field text when the id is absent
    // or of the wrong type, so a layout change surfaces on binding.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mrl_address' and method 'address'");
    target.mrl_address = Utils.castView(view, R.id.rl_address, "field 'mrl_address'", RelativeLayout.class);
    // Kept so unbind can detach this row's listener.
    mAddressView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, which keeps a fast double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_position, "field 'mrl_position' and method 'position'");
    target.mrl_position = Utils.castView(view, R.id.rl_position, "field 'mrl_position'", RelativeLayout.class);
    mPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.position();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_income, "field 'rl_income' and method 'income'");
    target.rl_income = Utils.castView(view, R.id.rl_income, "field 'rl_income'", RelativeLayout.class);
    mIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.income();
      }
    });
    target.mcompany_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mcompany_name'", EditText.class);
    target.mtv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mtv_city'", TextView.class);
    target.mtv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mtv_position'", TextView.class);
    target.mtv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mtv_income'", TextView.class);
    target.mcompany_phonenum = Utils.findRequiredViewAsType(source, R.id.company_phonenum, "field 'mcompany_phonenum'", EditText.class);
    target.medt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'medt_address'", EditText.class);
    target.medt_relative_name = Utils.findRequiredViewAsType(source, R.id.edt_relative_name, "field 'medt_relative_name'", EditText.class);
    target.medt_relative_phonenum = Utils.findRequiredViewAsType(source, R.id.edt_relative_phonenum, "field 'medt_relative_phonenum'", EditText.class);
    // The next button is both a bound field and a click target, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'mNextBtn' and method 'next'");
    target.mNextBtn = Utils.castView(view, R.id.nextBtn, "field 'mNextBtn'", Button.class);
    mNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  /**
   * Clearing is one-shot: target is nulled first, so a second call hits the check and throws
   * instead of touching stale views.
   */
  @Override
  public void unbind() {
    CompanyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mrl_address = null;
    target.mrl_position = null;
    target.rl_income = null;
    target.mcompany_name = null;
    target.mtv_city = null;
    target.mtv_position = null;
    target.mtv_income = null;
    target.mcompany_phonenum = null;
    target.medt_address = null;
    target.medt_relative_name = null;
    target.medt_relative_phonenum = null;
    target.mNextBtn = null;

    // Listeners are removed before the stored views are released, so the detached views no longer
    // hold the anonymous classes that reference the activity.
    mAddressView.setOnClickListener(null);
    mAddressView = null;
    mPositionView.setOnClickListener(null);
    mPositionView = null;
    mIncomeView.setOnClickListener(null);
    mIncomeView = null;
    mNextBtnView.setOnClickListener(null);
    mNextBtnView = null;
  }
}
