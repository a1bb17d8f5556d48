/*
 * Wires FinanicalDetailActivity's top bar and redemption image into its fields and routes
 * debounced clicks on the image to financial_redemption(). unbind nulls both fields, detaches the
 * listener and may be called only once.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class FinanicalDetailActivity_ViewBinding implements Unbinder {
  private FinanicalDetailActivity target;

  private View viewRedemption;

  public FinanicalDetailActivity_ViewBinding(FinanicalDetailActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FinanicalDetailActivity_ViewBinding(final FinanicalDetailActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    View view;
    // The description string appears in the exception thrown when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.financial_redemption, "field 'iv_redemption' and method 'financial_redemption'");
    target.iv_redemption = Utils.castView(view, R.id.financial_redemption, "field 'iv_redemption'", ImageView.class);
    // Kept so unbind can still remove the listener after the target's field has been nulled.
    viewRedemption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.financial_redemption();
      }
    });
  }

  @Override
  public void unbind() {
    FinanicalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.iv_redemption = null;

    viewRedemption.setOnClickListener(null);
    viewRedemption = null;
  }
}
