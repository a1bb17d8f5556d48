/*
 * Binds BoundingActivity's top bar, two merchant text fields and SN input to its fields, and
 * routes debounced clicks on the scan and submit buttons to getSNNumber and submit. unbind nulls
 * the fields and removes both listeners, and it throws if the bindings were already cleared.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class BoundingActivity_ViewBinding implements Unbinder {
  private BoundingActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View scanCodeView;
  private View submitView;

  public BoundingActivity_ViewBinding(BoundingActivity target) {
    // Looks up views in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BoundingActivity_ViewBinding(final BoundingActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.tv_merchant_phone = Utils.findRequiredViewAsType(source, R.id.tv_merchat_phone, "field 'tv_merchant_phone'", TextView.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchat_name, "field 'tv_merchant_name'", TextView.class);
    target.tv_merchant_sn = Utils.findRequiredViewAsType(source, R.id.tv_merchat_sn, "field 'tv_merchant_sn'", EditText.class);
    // These views only get a click handler, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.scan_code, "method 'getSNNumber'");
    scanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSNNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    BoundingActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv_merchant_phone = null;
    target.tv_merchant_name = null;
    target.tv_merchant_sn = null;

    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
