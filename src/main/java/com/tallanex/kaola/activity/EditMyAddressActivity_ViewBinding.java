/*
 * Binds the address form's views to fields of EditMyAddressActivity and routes the save and back
 * buttons to saveAddress and finishThis, undoing both in unbind. Lookups go through Butter Knife's
 * required-view helpers, so a missing or mistyped id fails during binding, not later.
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
import com.tallanex.kaola.widget.FontTextView;

public class EditMyAddressActivity_ViewBinding implements Unbinder {
  private EditMyAddressActivity target;

  private View saveAddressView;
  private View topBackBtnView;

  /**
   * Searches the window's decor view, so it must run only after setContentView has installed the
   * layout.
   */
  public EditMyAddressActivity_ViewBinding(EditMyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditMyAddressActivity_ViewBinding(final EditMyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", Button.class);
    target.mArea_province = Utils.findRequiredViewAsType(source, R.id.marea_province, "field 'mArea_province'", TextView.class);
    target.mArea_city = Utils.findRequiredViewAsType(source, R.id.marea_city, "field 'mArea_city'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_province_city, "field 'relativeLayout'", RelativeLayout.class);
    // Field names and ids differ here: tv_set_default comes from tv_set_moren and rl_default from
    // rl_moren, so renaming either side means updating this line.
    target.tv_set_default = Utils.findRequiredViewAsType(source, R.id.tv_set_moren, "field 'tv_set_default'", FontTextView.class);
    target.rl_default = Utils.findRequiredViewAsType(source, R.id.rl_moren, "field 'rl_default'", RelativeLayout.class);
    target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", EditText.class);
    target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", EditText.class);
    target.tv_area_detail = Utils.findRequiredViewAsType(source, R.id.tv_area_detail, "field 'tv_area_detail'", EditText.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    // Only these two buttons get listeners here; the delete button, area row and default toggle
    // are wired by the activity in onCreate.
    view = Utils.findRequiredView(source, R.id.save_address, "method 'saveAddress'");
    saveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'finishThis'");
    topBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
  }

  @Override
  public void unbind() {
    EditMyAddressActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteBtn = null;
    target.mArea_province = null;
    target.mArea_city = null;
    target.relativeLayout = null;
    target.tv_set_default = null;
    target.rl_default = null;
    target.tv_receiver_name = null;
    target.tv_receiver_phone = null;
    target.tv_area_detail = null;
    target.tv_all = null;

    // Removing the listeners drops their captured reference to the activity; the listeners the
    // activity itself set on deleteBtn and the other views are not touched here.
    saveAddressView.setOnClickListener(null);
    saveAddressView = null;
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
  }
}
