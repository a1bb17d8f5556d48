/*
 * Binds the top bar and register button of LazyCatRegister and routes clicks on the button to
 * target.registerBtn(). The button view is kept in registerBtnView so that unbind can detach the
 * listener. unbind then nulls both target fields and may run only once.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class LazyCatRegister_ViewBinding implements Unbinder {
  private LazyCatRegister target;

  private View registerBtnView;

  public LazyCatRegister_ViewBinding(LazyCatRegister target) {
    this(target, target.getWindow().getDecorView());
  }

  public LazyCatRegister_ViewBinding(final LazyCatRegister target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    View view;
    // A single lookup serves both the field and the click handler, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'registerBtn'");
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", Button.class);
    registerBtnView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
    // the register screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.registerBtn();
      }
    });
  }

  @Override
  public void unbind() {
    LazyCatRegister target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.registerBtn = null;

    // Removing the listener stops the view from keeping the anonymous class, and through it the
    // activity, reachable.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
