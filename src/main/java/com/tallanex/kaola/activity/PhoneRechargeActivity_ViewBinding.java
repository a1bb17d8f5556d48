/*
 * Connects PhoneRechargeActivity's view fields to the views of its layout and routes clicks on the
 * charge and address buttons to charge() and getAddress(). The constructor looks up each view by
 * id, and Utils fails the lookup when a required view is missing or of the wrong type. unbind()
 * undoes this work: it nulls the fields and detaches both click listeners.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class PhoneRechargeActivity_ViewBinding implements Unbinder {
  private PhoneRechargeActivity target;

  /**
   * Keeps the charge button so unbind can remove its listener after the activity's field has been
   * cleared.
   */
  private View view2131296463;

  private View view2131296294;

  public PhoneRechargeActivity_ViewBinding(PhoneRechargeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneRechargeActivity_ViewBinding(final PhoneRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mtv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtv_name'", TextView.class);
    target.phoneType = Utils.findRequiredViewAsType(source, R.id.phoneType, "field 'phoneType'", TextView.class);
    target.mprice_money = Utils.findRequiredViewAsType(source, R.id.price_money, "field 'mprice_money'", TextView.class);
    target.mphoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'mphoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chargeBtn, "field 'mchargeBtn' and method 'charge'");
    target.mchargeBtn = Utils.castView(view, R.id.chargeBtn, "field 'mchargeBtn'", Button.class);
    view2131296463 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before charge() is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charge();
      }
    });
    view = Utils.findRequiredView(source, R.id.addressBtn, "field 'maddressBtn' and method 'getAddress'");
    target.maddressBtn = Utils.castView(view, R.id.addressBtn, "field 'maddressBtn'", Button.class);
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAddress();
      }
    });
    target.mGrid_select_money = Utils.findRequiredViewAsType(source, R.id.grid_select_money, "field 'mGrid_select_money'", GridView.class);
  }

  @Override
  public void unbind() {
    PhoneRechargeActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mtv_name = null;
    target.phoneType = null;
    target.mprice_money = null;
    target.mphoneNum = null;
    target.mchargeBtn = null;
    target.maddressBtn = null;
    target.mGrid_select_money = null;

    // Listeners are removed through the saved views, since the target's fields are already null at
    // this point.
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
  }
}
