/*
 * Connects CreditCardCertificationActivity's fields and click handlers to its inflated layout. The
 * constructor looks up each required view by id and stores it in the activity's fields. It sends
 * taps on verifiedBtn to onLoginClicked and taps on submit_text to submit. unbind undoes all of
 * this: it clears the fields and detaches both listeners.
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

public class CreditCardCertificationActivity_ViewBinding implements Unbinder {
  private CreditCardCertificationActivity target;

  private View boundVerifiedBtn;

  private View boundSubmitText;

  public CreditCardCertificationActivity_ViewBinding(CreditCardCertificationActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreditCardCertificationActivity_ViewBinding(final CreditCardCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
    target.name_value = Utils.findRequiredViewAsType(source, R.id.name_value, "field 'name_value'", TextView.class);
    target.IDCard_value = Utils.findRequiredViewAsType(source, R.id.IDCard_value, "field 'IDCard_value'", TextView.class);
    target.phone_value = Utils.findRequiredViewAsType(source, R.id.phone_value, "field 'phone_value'", EditText.class);
    target.bank_value = Utils.findRequiredViewAsType(source, R.id.bank_value, "field 'bank_value'", EditText.class);
    target.mVerifiedEdit = Utils.findRequiredViewAsType(source, R.id.verifiedEdit, "field 'mVerifiedEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verifiedBtn, "field 'verifiedBtn' and method 'onLoginClicked'");
    target.verifiedBtn = Utils.castView(view, R.id.verifiedBtn, "field 'verifiedBtn'", Button.class);
    boundVerifiedBtn = view;
    // DebouncingOnClickListener ignores taps that arrive before the first one has been handled, so
    // a double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_text, "method 'submit'");
    boundSubmitText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    CreditCardCertificationActivity target = this.target;
    // A second call throws, because target and the listener views are cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.name_value = null;
    target.IDCard_value = null;
    target.phone_value = null;
    target.bank_value = null;
    target.mVerifiedEdit = null;
    target.verifiedBtn = null;

    boundVerifiedBtn.setOnClickListener(null);
    boundVerifiedBtn = null;
    boundSubmitText.setOnClickListener(null);
    boundSubmitText = null;
  }
}
