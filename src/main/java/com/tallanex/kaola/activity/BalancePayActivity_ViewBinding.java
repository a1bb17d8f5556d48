/*
 * Connects BalancePayActivity's top bar, password field and balance label to the layout, and makes
 * the bt_sure view call bt_sure(); unbind clears these fields and detaches the listener.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class BalancePayActivity_ViewBinding implements Unbinder {
  private BalancePayActivity target;

  /**
   * Keeps the bt_sure view so that unbind can remove its click listener.
   */
  private View view2131296416;

  public BalancePayActivity_ViewBinding(BalancePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BalancePayActivity_ViewBinding(final BalancePayActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.userPassword, "field 'etPassWord'", EditText.class);
    target.mNOCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'mNOCardBalance'", TextView.class);
    View view;
    // Only this view gets a listener, and the handler calls bt_sure() without passing the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'bt_sure'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_sure();
      }
    });
  }

  @Override
  public void unbind() {
    BalancePayActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.etPassWord = null;
    target.mNOCardBalance = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
