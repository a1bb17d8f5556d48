/*
 * Binds AddCreditCardNextActivity's fields to the views of its layout and sends clicks on the next
 * button to next(). The constructor assigns every field before returning. unbind() nulls them,
 * detaches the button listener and may be called only once.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class AddCreditCardNextActivity_ViewBinding implements Unbinder {
  private AddCreditCardNextActivity target;

  /**
   * The next button, kept so unbind() can detach its listener.
   */
  private View view2131297585;

  public AddCreditCardNextActivity_ViewBinding(AddCreditCardNextActivity target) {
    // Uses the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AddCreditCardNextActivity_ViewBinding(final AddCreditCardNextActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if any id is absent or has another view type, naming the field in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mpay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mpay_time'", TextView.class);
    target.mcard_name = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'mcard_name'", TextView.class);
    target.muser_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'muser_name'", TextView.class);
    target.medt_money = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'medt_money'", EditText.class);
    target.mcard_num = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'mcard_num'", TextView.class);
    // Looked up untyped once, cast for mnextBtn, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'mnextBtn' and method 'next'");
    target.mnextBtn = Utils.castView(view, R.id.nextBtn, "field 'mnextBtn'", Button.class);
    view2131297585 = view;
    // Debounced so a double tap does not run next() twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    AddCreditCardNextActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mpay_time = null;
    target.mcard_name = null;
    target.muser_name = null;
    target.medt_money = null;
    target.mcard_num = null;
    target.mnextBtn = null;

    // Detaching the listener releases the activity reference it captures.
    view2131297585.setOnClickListener(null);
    view2131297585 = null;
  }
}
