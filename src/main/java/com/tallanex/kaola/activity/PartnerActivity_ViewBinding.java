/*
 * Connects PartnerActivity's view fields to views under a root view, and routes clicks on three
 * rows to myReferee, partnerDetail and partnerScore. The constructor sets up every lookup and
 * listener, and unbind clears the fields and detaches all three listeners. The second call to
 * unbind throws.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class PartnerActivity_ViewBinding implements Unbinder {
  private PartnerActivity target;

  /**
   * The three held views are the click rows; they are kept so unbind can detach their listeners,
   * since only one of them is also a field.
   */
  private View view2131297482;

  private View view2131297486;

  private View view2131297487;

  public PartnerActivity_ViewBinding(PartnerActivity target) {
    // With only an activity given, lookups run under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PartnerActivity_ViewBinding(final PartnerActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.tv_new_partner_num = Utils.findRequiredViewAsType(source, R.id.tv_new_partner_num, "field 'tv_new_partner_num'", TextView.class);
    target.tv_partner_direct = Utils.findRequiredViewAsType(source, R.id.tv_partner_direct, "field 'tv_partner_direct'", TextView.class);
    target.tv_partner_indirect = Utils.findRequiredViewAsType(source, R.id.tv_partner_indirect, "field 'tv_partner_indirect'", TextView.class);
    target.tv_referee_name = Utils.findRequiredViewAsType(source, R.id.tv_referee_name, "field 'tv_referee_name'", TextView.class);
    target.tv_referee_phone = Utils.findRequiredViewAsType(source, R.id.tv_referee_phone, "field 'tv_referee_phone'", TextView.class);
    target.tv_all_active_num = Utils.findRequiredViewAsType(source, R.id.tv_all_active_num, "field 'tv_all_active_num'", TextView.class);
    // The referee row serves as both the llReferee field and the myReferee click, so a single
    // lookup is reused for both.
    view = Utils.findRequiredView(source, R.id.ll_my_referee, "field 'llReferee' and method 'myReferee'");
    target.llReferee = Utils.castView(view, R.id.ll_my_referee, "field 'llReferee'", LinearLayout.class);
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myReferee();
      }
    });
    // The partner detail row is looked up only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ll_partner_detail, "method 'partnerDetail'");
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.partnerDetail();
      }
    });
    // The partner score row is likewise looked up only for its click.
    view = Utils.findRequiredView(source, R.id.ll_partner_score, "method 'partnerScore'");
    view2131297487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.partnerScore();
      }
    });
  }

  @Override
  public void unbind() {
    PartnerActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv_new_partner_num = null;
    target.tv_partner_direct = null;
    target.tv_partner_indirect = null;
    target.tv_referee_name = null;
    target.tv_referee_phone = null;
    target.tv_all_active_num = null;
    target.llReferee = null;

    // Each listener is cleared before its reference is dropped, so no row calls back into the
    // unbound activity.
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
  }
}
