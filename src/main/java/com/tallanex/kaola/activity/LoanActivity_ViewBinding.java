/*
 * Connects the top bar and the three loan rows of a LoanActivity layout to that activity's fields,
 * and sends row clicks to houseLoan, carLoan or lifeLoan. The constructor looks up each view by id
 * and stores it on the target. It also keeps the three clickable rows in its own fields, so that
 * unbind can later detach their listeners and clear every reference.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class LoanActivity_ViewBinding implements Unbinder {
  private LoanActivity target;

  private View view2131558980;

  private View view2131558981;

  private View view2131558982;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public LoanActivity_ViewBinding(LoanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanActivity_ViewBinding(final LoanActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // Throws an exception naming the quoted field and method if the layout has no house_loan view;
    // the lookups for the other rows behave the same way.
    view = Utils.findRequiredView(source, R.id.house_loan, "field 'mHouse_load' and method 'houseLoan'");
    target.mHouse_load = Utils.castView(view, R.id.house_loan, "field 'mHouse_load'", RelativeLayout.class);
    view2131558980 = view;
    // A DebouncingOnClickListener ignores a tap that follows too quickly after one just handled,
    // so a fast double tap calls houseLoan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.houseLoan();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_loan, "field 'mCar_load' and method 'carLoan'");
    target.mCar_load = Utils.castView(view, R.id.car_loan, "field 'mCar_load'", RelativeLayout.class);
    view2131558981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carLoan();
      }
    });
    view = Utils.findRequiredView(source, R.id.life_loan, "field 'mLife_load' and method 'lifeLoan'");
    target.mLife_load = Utils.castView(view, R.id.life_loan, "field 'mLife_load'", RelativeLayout.class);
    view2131558982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lifeLoan();
      }
    });
  }

  @Override
  public void unbind() {
    LoanActivity target = this.target;
    // The target is nulled first, so a second call to unbind is detected and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mHouse_load = null;
    target.mCar_load = null;
    target.mLife_load = null;

    view2131558980.setOnClickListener(null);
    view2131558980 = null;
    view2131558981.setOnClickListener(null);
    view2131558981 = null;
    view2131558982.setOnClickListener(null);
    view2131558982 = null;
  }
}
