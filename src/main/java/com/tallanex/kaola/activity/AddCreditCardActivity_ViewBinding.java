/*
 * Wires AddCreditCardActivity to its layout. The constructor looks up each required view in the
 * source view tree and assigns it to the activity's package-visible fields. It also attaches click
 * listeners to the area row, the card-name row and the next button, which call area(),
 * cardNameList() and next(). Those three clicked views are kept in fields so unbind() can detach
 * their listeners after clearing the activity's references. unbind() works once per instance; a
 * second call throws.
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

public class AddCreditCardActivity_ViewBinding implements Unbinder {
  private AddCreditCardActivity target;

  /**
   * Holds the area row view, kept only so unbind() can remove its click listener.
   */
  private View view2131297400;

  /**
   * Holds the card-name row view, kept only so unbind() can remove its click listener.
   */
  private View view2131297402;

  /**
   * Holds the next button view, kept only so unbind() can remove its click listener.
   */
  private View view2131297585;

  public AddCreditCardActivity_ViewBinding(AddCreditCardActivity target) {
    // Binds against the activity's decor view, so setContentView must already have run, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AddCreditCardActivity_ViewBinding(final AddCreditCardActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mcardNumOne = Utils.findRequiredViewAsType(source, R.id.cardNumOne, "field 'mcardNumOne'", EditText.class);
    target.mname = Utils.findRequiredViewAsType(source, R.id.name, "field 'mname'", TextView.class);
    target.marea_province = Utils.findRequiredViewAsType(source, R.id.area_province, "field 'marea_province'", TextView.class);
    target.marea_city = Utils.findRequiredViewAsType(source, R.id.area_city, "field 'marea_city'", TextView.class);
    // For clickable views the raw view is looked up once, cast for the field, then reused for the
    // listener; the description names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.layout_area, "field 'mlayout_area' and method 'area'");
    target.mlayout_area = Utils.castView(view, R.id.layout_area, "field 'mlayout_area'", RelativeLayout.class);
    view2131297400 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a double tap does not run area() twice.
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
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'mnextBtn' and method 'next'");
    target.mnextBtn = Utils.castView(view, R.id.nextBtn, "field 'mnextBtn'", Button.class);
    view2131297585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    AddCreditCardActivity target = this.target;
    // Checking and clearing target first makes a repeated unbind fail fast instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mcardNumOne = null;
    target.mname = null;
    target.marea_province = null;
    target.marea_city = null;
    target.mlayout_area = null;
    target.mlayout_cardname = null;
    target.mbank_name = null;
    target.mnextBtn = null;

    // Removing each listener drops the reference to the activity that the anonymous listeners hold
    // through target.
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131297585.setOnClickListener(null);
    view2131297585 = null;
  }
}
