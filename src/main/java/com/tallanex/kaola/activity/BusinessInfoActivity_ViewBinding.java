/*
 * Connects a BusinessInfoActivity to its layout by assigning its nine view fields from the source
 * view. Taps on the region row, the education row and the next button are routed to address(),
 * education() and next(). Those three clickable views are kept in fields only so that unbind() can
 * remove their listeners later. unbind() reverses the binding once: it nulls every field it set
 * and throws if called again.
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

public class BusinessInfoActivity_ViewBinding implements Unbinder {
  private BusinessInfoActivity target;

  private View rlAddressView;
  private View rlEducationView;
  private View nextBtnView;

  public BusinessInfoActivity_ViewBinding(BusinessInfoActivity target) {
    // Searches from the decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessInfoActivity_ViewBinding(final BusinessInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // If the id is absent, findRequiredView throws an exception whose message includes this
    // field-and-method description, so a layout without this row cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mrl_address' and method 'address'");
    target.mrl_address = Utils.castView(view, R.id.rl_address, "field 'mrl_address'", RelativeLayout.class);
    rlAddressView = view;
    // Debounced so that a quick double tap does not build and show two selection dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_education, "field 'mrl_education' and method 'education'");
    target.mrl_education = Utils.castView(view, R.id.rl_education, "field 'mrl_education'", RelativeLayout.class);
    rlEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.education();
      }
    });
    // The plain display and input views are fetched with a type check. A view of the wrong class
    // fails here rather than later in the activity.
    target.mcycle = Utils.findRequiredViewAsType(source, R.id.cycle, "field 'mcycle'", TextView.class);
    target.mtv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mtv_education'", TextView.class);
    target.mtv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtv_name'", TextView.class);
    target.medt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'medt_address'", EditText.class);
    target.medt_mail = Utils.findRequiredViewAsType(source, R.id.edt_mail, "field 'medt_mail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'mNextBtn' and method 'next'");
    target.mNextBtn = Utils.castView(view, R.id.nextBtn, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessInfoActivity target = this.target;
    // The first call clears target immediately, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity method that touches these views, such as next()
    // reading the text fields, would hit a null.
    target.mTopBar = null;
    target.mrl_address = null;
    target.mrl_education = null;
    target.mcycle = null;
    target.mtv_education = null;
    target.mtv_name = null;
    target.medt_address = null;
    target.medt_mail = null;
    target.mNextBtn = null;

    // Detaching the listeners releases the activity reference captured by each anonymous listener,
    // and the stored views are dropped afterwards.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlEducationView.setOnClickListener(null);
    rlEducationView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
