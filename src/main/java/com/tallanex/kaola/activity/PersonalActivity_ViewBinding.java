/*
 * Binds PersonalActivity's layout to its fields: the top bar, the three loan-kind sections, every
 * input box, the province and city labels and the apply button. Clicks on the apply button call
 * applicant and clicks on the area row call area, each through a debouncing listener. The two
 * clickable views are kept so that unbind can detach their listeners after setting every field
 * back to null.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * Holds the apply button for unbind; the next field holds the area row, which has no activity
   * field and is bound only for its click.
   */
  private View view2131296307;

  private View view2131297400;

  /**
   * Searches the window's decor view, so it only works once setContentView has run, as
   * PersonalActivity ensures by binding right after it.
   */
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view is
    // not of the given type. A layout change therefore fails at bind time rather than as a null
    // later in applicant.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mllcar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'mllcar'", LinearLayout.class);
    target.mllhouse = Utils.findRequiredViewAsType(source, R.id.ll_house, "field 'mllhouse'", LinearLayout.class);
    target.mlllife = Utils.findRequiredViewAsType(source, R.id.ll_life, "field 'mlllife'", LinearLayout.class);
    target.mEdt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdt_name'", EditText.class);
    target.mEdt_id_card = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'mEdt_id_card'", EditText.class);
    target.mEdt_contact_way = Utils.findRequiredViewAsType(source, R.id.edt_contact_way, "field 'mEdt_contact_way'", EditText.class);
    target.mEdt_house_property = Utils.findRequiredViewAsType(source, R.id.edt_house_property, "field 'mEdt_house_property'", EditText.class);
    target.mEdt_house_area = Utils.findRequiredViewAsType(source, R.id.edt_house_area, "field 'mEdt_house_area'", EditText.class);
    target.mEdt_house_price = Utils.findRequiredViewAsType(source, R.id.edt_house_price, "field 'mEdt_house_price'", EditText.class);
    target.mEdt_repayment_price = Utils.findRequiredViewAsType(source, R.id.edt_repayment_price, "field 'mEdt_repayment_price'", EditText.class);
    target.mEdt_car_model = Utils.findRequiredViewAsType(source, R.id.edt_car_model, "field 'mEdt_car_model'", EditText.class);
    target.mEdt_car_price = Utils.findRequiredViewAsType(source, R.id.edt_car_price, "field 'mEdt_car_price'", EditText.class);
    target.mEdt_car_no = Utils.findRequiredViewAsType(source, R.id.edt_car_no, "field 'mEdt_car_no'", EditText.class);
    target.mEdt_life_company = Utils.findRequiredViewAsType(source, R.id.edt_life_company, "field 'mEdt_life_company'", EditText.class);
    target.mEdt_life_pay = Utils.findRequiredViewAsType(source, R.id.edt_life_pay, "field 'mEdt_life_pay'", EditText.class);
    target.marea_province = Utils.findRequiredViewAsType(source, R.id.area_province, "field 'marea_province'", TextView.class);
    target.marea_city = Utils.findRequiredViewAsType(source, R.id.area_city, "field 'marea_city'", TextView.class);
    // The debounced listener calls applicant, where all validation and submission happen.
    view = Utils.findRequiredView(source, R.id.applicant, "field 'mApplicant' and method 'applicant'");
    target.mApplicant = Utils.castView(view, R.id.applicant, "field 'mApplicant'", Button.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applicant();
      }
    });
    // Only a method is bound here, so the view is not cast and no field receives it.
    view = Utils.findRequiredView(source, R.id.layout_area, "method 'area'");
    view2131297400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.area();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mllcar = null;
    target.mllhouse = null;
    target.mlllife = null;
    target.mEdt_name = null;
    target.mEdt_id_card = null;
    target.mEdt_contact_way = null;
    target.mEdt_house_property = null;
    target.mEdt_house_area = null;
    target.mEdt_house_price = null;
    target.mEdt_repayment_price = null;
    target.mEdt_car_model = null;
    target.mEdt_car_price = null;
    target.mEdt_car_no = null;
    target.mEdt_life_company = null;
    target.mEdt_life_pay = null;
    target.marea_province = null;
    target.marea_city = null;
    target.mApplicant = null;

    // Removing the listeners stops late clicks from calling applicant or area on an activity whose
    // fields are now null.
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
  }
}
