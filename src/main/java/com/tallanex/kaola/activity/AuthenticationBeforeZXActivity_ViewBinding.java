/*
 * Binds the views of AuthenticationBeforeZXActivity's layout into the activity's fields and sends
 * taps on five of those views to the activity's handler methods. The two-argument constructor
 * looks up every view under a source view. The one-argument form uses the window's decor view, so
 * it only works once the activity's content has been set. The five click-target views are kept in
 * fields so that unbind can detach their listeners after it nulls every bound field, and unbind
 * may run only once per binding.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class AuthenticationBeforeZXActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which also marks the binding
   * as cleared.
   */
  private AuthenticationBeforeZXActivity target;

  /**
   * Kept only so unbind can remove the listener that calls area(); the other four view fields
   * below do the same job for cardNameList, cardDate, lianhangNum and next.
   */
  private View view2131297400;

  private View view2131297402;

  private View view2131298426;

  private View view2131297869;

  private View view2131297585;

  public AuthenticationBeforeZXActivity_ViewBinding(AuthenticationBeforeZXActivity target) {
    // Uses the whole window's decor view as the search root, so every id below must already be
    // present in the content set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationBeforeZXActivity_ViewBinding(final AuthenticationBeforeZXActivity target,
      View source) {
    // Stored so unbind can later find and clear the same activity.
    this.target = target;

    View view;
    // Each findRequiredViewAsType lookup throws an exception naming the quoted field if the id is
    // missing or the view has a different type, so a layout change fails at bind time rather than
    // as a null later on.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'mUsernameEdit'", EditText.class);
    target.mMerchantNameEdit = Utils.findRequiredViewAsType(source, R.id.merchantnameEdit, "field 'mMerchantNameEdit'", EditText.class);
    // mIdCardEdit is bound as a plain TextView, unlike the EditText fields around it.
    target.mIdCardEdit = Utils.findRequiredViewAsType(source, R.id.idCardEdit, "field 'mIdCardEdit'", TextView.class);
    target.back_mess = Utils.findRequiredViewAsType(source, R.id.back_mess, "field 'back_mess'", TextView.class);
    target.mUserIdCardEdit = Utils.findRequiredViewAsType(source, R.id.userIdCard, "field 'mUserIdCardEdit'", EditText.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.cardNum, "field 'mCardNum'", EditText.class);
    target.mBankKey = Utils.findRequiredViewAsType(source, R.id.bank_key, "field 'mBankKey'", EditText.class);
    target.mUserMileEdt = Utils.findRequiredViewAsType(source, R.id.userMileEdt, "field 'mUserMileEdt'", EditText.class);
    target.marea_province = Utils.findRequiredViewAsType(source, R.id.area_province, "field 'marea_province'", TextView.class);
    target.marea_city = Utils.findRequiredViewAsType(source, R.id.area_city, "field 'marea_city'", TextView.class);
    // A view that carries both a field and a click handler is found once, cast into the field,
    // remembered for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.layout_area, "field 'mlayout_area' and method 'area'");
    target.mlayout_area = Utils.castView(view, R.id.layout_area, "field 'mlayout_area'", RelativeLayout.class);
    view2131297400 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // calls area() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.area();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cardname, "field 'mlayout_cardname' and method 'cardNameList'");
    target.mlayout_cardname = Utils.castView(view, R.id.layout_cardname, "field 'mlayout_cardname'", RelativeLayout.class);
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardNameList();
      }
    });
    target.mbank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mbank_name'", TextView.class);
    target.mCredit_card = Utils.findRequiredViewAsType(source, R.id.credit_card, "field 'mCredit_card'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_trade_date, "field 'tv_trade_date' and method 'cardDate'");
    target.tv_trade_date = Utils.castView(view, R.id.tv_trade_date, "field 'tv_trade_date'", TextView.class);
    view2131298426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_lianhang, "field 'tv_SearchLisnahng' and method 'lianhangNum'");
    target.tv_SearchLisnahng = Utils.castView(view, R.id.search_lianhang, "field 'tv_SearchLisnahng'", TextView.class);
    view2131297869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lianhangNum();
      }
    });
    // cb_auto_login gets only a field; no listener is attached to it.
    target.cb_auto_login = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'cb_auto_login'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'mNextBtn' and method 'next'");
    target.mNextBtn = Utils.castView(view, R.id.nextBtn, "field 'mNextBtn'", Button.class);
    view2131297585 = view;
    // Tapping the next button calls the activity's next() with the same debouncing as the other
    // four click targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationBeforeZXActivity target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed along with the layout; the activity must
    // not touch these fields after unbind.
    target.mTopBar = null;
    target.mUsernameEdit = null;
    target.mMerchantNameEdit = null;
    target.mIdCardEdit = null;
    target.back_mess = null;
    target.mUserIdCardEdit = null;
    target.mCardNum = null;
    target.mBankKey = null;
    target.mUserMileEdt = null;
    target.marea_province = null;
    target.marea_city = null;
    target.mlayout_area = null;
    target.mlayout_cardname = null;
    target.mbank_name = null;
    target.mCredit_card = null;
    target.tv_trade_date = null;
    target.tv_SearchLisnahng = null;
    target.cb_auto_login = null;
    target.mNextBtn = null;

    // Removing each listener breaks its reference back to the activity, and nulling the field then
    // releases the view itself.
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131298426.setOnClickListener(null);
    view2131298426 = null;
    view2131297869.setOnClickListener(null);
    view2131297869 = null;
    view2131297585.setOnClickListener(null);
    view2131297585 = null;
  }
}
