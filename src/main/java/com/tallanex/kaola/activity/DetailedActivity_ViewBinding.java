/*
 * Binds DetailedActivity's top bar, image and radio views by id, and fails at once if any of them
 * is missing or has the wrong type. unbind nulls those same fields, and calling it a second time
 * throws.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class DetailedActivity_ViewBinding implements Unbinder {
  private DetailedActivity target;

  public DetailedActivity_ViewBinding(DetailedActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DetailedActivity_ViewBinding(DetailedActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.miv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'miv'", ImageView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.billorder_radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.radio_card = Utils.findRequiredViewAsType(source, R.id.radio_card, "field 'radio_card'", RadioButton.class);
    target.radio_nocard = Utils.findRequiredViewAsType(source, R.id.radio_no_card, "field 'radio_nocard'", RadioButton.class);
  }

  @Override
  public void unbind() {
    DetailedActivity target = this.target;
    // A cleared binding has a null target, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.miv = null;
    target.mRadioGroup = null;
    target.radio_card = null;
    target.radio_nocard = null;
  }
}
