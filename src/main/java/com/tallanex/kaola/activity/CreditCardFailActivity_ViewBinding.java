/*
 * Connects CreditCardFailActivity's top bar and its two buttons to the inflated layout. Taps on
 * submit_again call submitAgain and taps on submit_photo call submitPhoto, each through a
 * debounced listener that ignores repeated taps. unbind clears the top-bar field, detaches both
 * listeners and may run only once.
 */
package com.tallanex.kaola.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class CreditCardFailActivity_ViewBinding implements Unbinder {
  private CreditCardFailActivity target;

  private View boundSubmitAgain;

  private View boundSubmitPhoto;

  public CreditCardFailActivity_ViewBinding(CreditCardFailActivity target) {
    // Looks the views up in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreditCardFailActivity_ViewBinding(final CreditCardFailActivity target, View source) {
    this.target = target;

    View view;
    // Throws when topBarView is missing from the layout or is not a TopBarView.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
    view = Utils.findRequiredView(source, R.id.submit_again, "method 'submitAgain'");
    boundSubmitAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_photo, "method 'submitPhoto'");
    boundSubmitPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    CreditCardFailActivity target = this.target;
    // Throws on a second call, because target and the listener views are cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;

    boundSubmitAgain.setOnClickListener(null);
    boundSubmitAgain = null;
    boundSubmitPhoto.setOnClickListener(null);
    boundSubmitPhoto = null;
  }
}
