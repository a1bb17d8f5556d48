/*
 * Binds PersonalInfoActivity's layout views to its fields and routes clicks on seven views to its
 * navigation methods. The constructor looks up each view by resource id and casts it to the
 * field's type. For the seven clickable views it attaches a DebouncingOnClickListener that calls
 * the matching activity method. unbind reverses this by nulling the fields and removing the
 * listeners. The clickable views are also kept in this object's own fields so unbind can reach
 * them, including three that have no field in the activity.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call sees null and throws.
   */
  private PersonalInfoActivity target;

  /**
   * Kept only so unbind can clear their click listeners.
   */
  private View updataPswView;
  private View myStoreView;
  private View userAuthenticationView;
  private View userPosView;
  private View tvToDrawsView;
  private View userCreditcardView;
  private View userCreditcardUpView;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Without an explicit view the lookups search the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // The findRequired calls throw if the id is missing from the layout, using the quoted
    // description in the message; findRequiredViewAsType and castView also check the view's class.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    View view;
    // One view serves both as the mUpdataPsw field and as the click source for updataPsw.
    view = Utils.findRequiredView(source, R.id.updataPsw, "field 'mUpdataPsw' and method 'updataPsw'");
    target.mUpdataPsw = Utils.castView(view, R.id.updataPsw, "field 'mUpdataPsw'", LinearLayout.class);
    updataPswView = view;
    // Clicks pass through ButterKnife's debouncing listener rather than going straight to the
    // activity, so extra taps in quick succession are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updataPsw();
      }
    });
    target.minfo_tv_username = Utils.findRequiredViewAsType(source, R.id.info_tv_username, "field 'minfo_tv_username'", TextView.class);
    target.mtv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mtv_money'", TextView.class);
    target.mtv_merclevel = Utils.findRequiredViewAsType(source, R.id.tv_merclevel, "field 'mtv_merclevel'", TextView.class);
    target.mRlNoCard = Utils.findRequiredViewAsType(source, R.id.rl_no_card, "field 'mRlNoCard'", RelativeLayout.class);
    target.mNOCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_nocard_balance, "field 'mNOCardBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myStore, "field 'mMyStore' and method 'store'");
    target.mMyStore = Utils.castView(view, R.id.myStore, "field 'mMyStore'", LinearLayout.class);
    myStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.store();
      }
    });
    target.state = Utils.findRequiredViewAsType(source, R.id.authentication_state, "field 'state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_authentication, "field 'muser_authentication' and method 'authentication'");
    target.muser_authentication = Utils.castView(view, R.id.user_authentication, "field 'muser_authentication'", LinearLayout.class);
    userAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authentication();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_pos, "field 'muser_pos' and method 'pos'");
    target.muser_pos = Utils.castView(view, R.id.user_pos, "field 'muser_pos'", LinearLayout.class);
    userPosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pos();
      }
    });
    target.tvMerchatPosState = Utils.findRequiredViewAsType(source, R.id.merchantPos_state, "field 'tvMerchatPosState'", TextView.class);
    target.creditcard_state = Utils.findRequiredViewAsType(source, R.id.creditcard_state, "field 'creditcard_state'", TextView.class);
    target.creditcard_up_state = Utils.findRequiredViewAsType(source, R.id.creditcard_up_state, "field 'creditcard_up_state'", TextView.class);
    target.ll_creditcard = Utils.findRequiredViewAsType(source, R.id.ll_creditcard, "field 'll_creditcard'", LinearLayout.class);
    target.ll_creditcard_up = Utils.findRequiredViewAsType(source, R.id.ll_creditcard_up, "field 'll_creditcard_up'", LinearLayout.class);
    target.happy_send_layout = Utils.findRequiredViewAsType(source, R.id.happy_send_layout, "field 'happy_send_layout'", RelativeLayout.class);
    target.space_layout = Utils.findRequiredViewAsType(source, R.id.space_layout, "field 'space_layout'", LinearLayout.class);
    // tv_toDraws, user_creditcard and user_creditcard_up only get listeners; the activity has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.tv_toDraws, "method 'toDraws'");
    tvToDrawsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDraws();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_creditcard, "method 'toCreditCard'");
    userCreditcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCreditCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_creditcard_up, "method 'toTwiceCreditCard'");
    userCreditcardUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTwiceCreditCard();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before any other work, so a repeated unbind fails at this check instead of
    // touching the views again.
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its code may only use them while the
    // bindings are in place.
    target.mTopBar = null;
    target.mUpdataPsw = null;
    target.minfo_tv_username = null;
    target.mtv_money = null;
    target.mtv_merclevel = null;
    target.mRlNoCard = null;
    target.mNOCardBalance = null;
    target.mMyStore = null;
    target.state = null;
    target.muser_authentication = null;
    target.muser_pos = null;
    target.tvMerchatPosState = null;
    target.creditcard_state = null;
    target.creditcard_up_state = null;
    target.ll_creditcard = null;
    target.ll_creditcard_up = null;
    target.happy_send_layout = null;
    target.space_layout = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    updataPswView.setOnClickListener(null);
    updataPswView = null;
    myStoreView.setOnClickListener(null);
    myStoreView = null;
    userAuthenticationView.setOnClickListener(null);
    userAuthenticationView = null;
    userPosView.setOnClickListener(null);
    userPosView = null;
    tvToDrawsView.setOnClickListener(null);
    tvToDrawsView = null;
    userCreditcardView.setOnClickListener(null);
    userCreditcardView = null;
    userCreditcardUpView.setOnClickListener(null);
    userCreditcardUpView = null;
  }
}
