/*
 * Finds the gas card screen's five required views by id and stores them in the activity's fields.
 * It routes debounced clicks on the next button to next. unbind clears those fields and the
 * listener, and throws if called again.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class GasCardActivity_ViewBinding implements Unbinder {
  private GasCardActivity target;

  private View nextBtnView;

  public GasCardActivity_ViewBinding(GasCardActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GasCardActivity_ViewBinding(final GasCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mgas_money = Utils.findRequiredViewAsType(source, R.id.gas_money, "field 'mgas_money'", EditText.class);
    target.mphone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mphone'", EditText.class);
    target.mgasCardOne = Utils.findRequiredViewAsType(source, R.id.gasCardOne, "field 'mgasCardOne'", EditText.class);
    target.mgasCardTwo = Utils.findRequiredViewAsType(source, R.id.gasCardTwo, "field 'mgasCardTwo'", EditText.class);
    // The next button serves as both a field and the click target.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'mnextBtn' and method 'next'");
    target.mnextBtn = Utils.castView(view, R.id.nextBtn, "field 'mnextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through to next.
        target.next(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GasCardActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mgas_money = null;
    target.mphone = null;
    target.mgasCardOne = null;
    target.mgasCardTwo = null;
    target.mnextBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
