/*
 * Connects a RateDialog to its views: four radio buttons go into its mRate fields, and five
 * clickable views get listeners that call sure and rate0 to rate3. The one-argument constructor
 * uses the dialog window's decor view as the search root and hands off to the two-argument one,
 * which does all the lookups. Each clickable view is kept in a field so unbind can remove its
 * listener, and unbind works only once, after construction.
 */
package com.tallanex.kaola.widget;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class RateDialog_ViewBinding implements Unbinder {
  private RateDialog target;

  /**
   * Held only so unbind can reach this view again; the four view fields below serve the same
   * purpose.
   */
  private View view2131296416;

  private View view2131297492;

  private View view2131297493;

  private View view2131297494;

  private View view2131297495;

  public RateDialog_ViewBinding(RateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RateDialog_ViewBinding(final RateDialog target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is absent from source or the view is not a
    // RadioButton, and the quoted text names the field in that error.
    target.mRate0 = Utils.findRequiredViewAsType(source, R.id.radio_rate0, "field 'mRate0'", RadioButton.class);
    target.mRate1 = Utils.findRequiredViewAsType(source, R.id.radio_rate1, "field 'mRate1'", RadioButton.class);
    target.mRate2 = Utils.findRequiredViewAsType(source, R.id.radio_rate2, "field 'mRate2'", RadioButton.class);
    target.mRate3 = Utils.findRequiredViewAsType(source, R.id.radio_rate3, "field 'mRate3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'sure'");
    view2131296416 = view;
    // A debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap calls sure once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate0, "method 'rate0'");
    view2131297492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rate0();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate1, "method 'rate1'");
    view2131297493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rate1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate2, "method 'rate2'");
    view2131297494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rate2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate3, "method 'rate3'");
    view2131297495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rate3();
      }
    });
  }

  @Override
  public void unbind() {
    RateDialog target = this.target;
    // target is set to null just below, so a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRate0 = null;
    target.mRate1 = null;
    target.mRate2 = null;
    target.mRate3 = null;

    // Removing each listener drops the anonymous class's reference to the dialog before the field
    // is cleared.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297492.setOnClickListener(null);
    view2131297492 = null;
    view2131297493.setOnClickListener(null);
    view2131297493 = null;
    view2131297494.setOnClickListener(null);
    view2131297494 = null;
    view2131297495.setOnClickListener(null);
    view2131297495 = null;
  }
}
