/*
 * Connects HouseLoanActivity to its layout. The constructor finds each required view in the source
 * view and stores it in a field of the activity. The view with id apply is both stored as
 * mApplicant and given a click listener that calls apply(). unbind, allowed once, nulls those
 * fields and removes the listener.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class HouseLoanActivity_ViewBinding implements Unbinder {
  private HouseLoanActivity target;

  /**
   * Held so that unbind can remove the apply view's click listener.
   */
  private View view2131296308;

  /**
   * Uses the decor view, so the activity's content must be set before this runs.
   */
  public HouseLoanActivity_ViewBinding(HouseLoanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseLoanActivity_ViewBinding(final HouseLoanActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.order_radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.radio_unpaid = Utils.findRequiredViewAsType(source, R.id.radio_unpaid, "field 'radio_unpaid'", RadioButton.class);
    target.radio_obligation = Utils.findRequiredViewAsType(source, R.id.radio_obligation, "field 'radio_obligation'", RadioButton.class);
    target.radio_completed = Utils.findRequiredViewAsType(source, R.id.radio_completed, "field 'radio_completed'", RadioButton.class);
    target.mTextSwicher01 = Utils.findRequiredViewAsType(source, R.id.text_swicher01, "field 'mTextSwicher01'", TextSwitcher.class);
    target.mTextSwicher02 = Utils.findRequiredViewAsType(source, R.id.text_swicher02, "field 'mTextSwicher02'", TextSwitcher.class);
    // Looked up once as a View and then cast with its own type check, since the same view serves
    // both a field and a click handler.
    view = Utils.findRequiredView(source, R.id.apply, "field 'mApplicant' and method 'apply'");
    target.mApplicant = Utils.castView(view, R.id.apply, "field 'mApplicant'", Button.class);
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so a quick second tap before the posted reset runs does not start
        // PersonalActivity twice.
        target.apply();
      }
    });
    target.btnHideButton = Utils.findRequiredViewAsType(source, R.id.loan_hide, "field 'btnHideButton'", Button.class);
  }

  @Override
  public void unbind() {
    HouseLoanActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRadioGroup = null;
    target.radio_unpaid = null;
    target.radio_obligation = null;
    target.radio_completed = null;
    target.mTextSwicher01 = null;
    target.mTextSwicher02 = null;
    target.mApplicant = null;
    target.btnHideButton = null;

    // Removing the listener drops the view's reference to it, and through it to the activity.
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
