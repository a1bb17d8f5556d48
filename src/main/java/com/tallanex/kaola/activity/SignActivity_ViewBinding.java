/*
 * Binds SignActivity's top bar, signing frame, amount text and pay button from a root view, taking
 * the decor view when only the activity is given. Clicks on the pay button go to confirmPay(), and
 * clicks on the clear button go to clearSign(), both through debouncing listeners. unbind nulls
 * the fields, detaches both listeners and throws on a second call.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View confirmPayView;

  /**
   * The clear button has no field in the activity, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View clearBtnView;

  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mSignView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'mSignView'", FrameLayout.class);
    target.mtv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mtv_money'", TextView.class);
    // Any missing id among these required lookups throws during construction, so the layout must
    // contain every one of them.
    view = Utils.findRequiredView(source, R.id.confirmPayBtn, "field 'confirmPayBtn' and method 'confirmPay'");
    target.confirmPayBtn = Utils.castView(view, R.id.confirmPayBtn, "field 'confirmPayBtn'", Button.class);
    confirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay();
      }
    });
    // Only a click method is bound here, so the view is not cast to a widget type.
    view = Utils.findRequiredView(source, R.id.clearBtn, "method 'clearSign'");
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSign();
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind throws, because the first one already nulled target and both listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSignView = null;
    target.mtv_money = null;
    target.confirmPayBtn = null;

    confirmPayView.setOnClickListener(null);
    confirmPayView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
  }
}
