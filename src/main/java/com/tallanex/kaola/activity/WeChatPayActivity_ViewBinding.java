/*
 * Connects WeChatPayActivity's view fields to the layout and sends pay-button clicks to pay(). The
 * constructor looks up each view by id, and unbind() clears every field and the click listener so
 * the activity can be collected.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class WeChatPayActivity_ViewBinding implements Unbinder {
  private WeChatPayActivity target;

  /**
   * Holds the pay button so unbind() can detach its listener after the activity fields are nulled.
   */
  private View view2131297637;

  public WeChatPayActivity_ViewBinding(WeChatPayActivity target) {
    // Uses the window's decor view as the root, so all ids must be in the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WeChatPayActivity_ViewBinding(final WeChatPayActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // findRequiredView throws if the id is missing, naming both the field and the method in its
    // message.
    view = Utils.findRequiredView(source, R.id.payBtn, "field 'mquickPayBtn' and method 'pay'");
    target.mquickPayBtn = Utils.castView(view, R.id.payBtn, "field 'mquickPayBtn'", Button.class);
    view2131297637 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which keeps pay() from opening
    // several popups at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.et_payMoney, "field 'mPayMoney'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_keyboard, "field 'mGridView'", GridView.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mKeyboard'", LinearLayout.class);
    target.mLlPayKeyBoard = Utils.findRequiredViewAsType(source, R.id.ll_pay_keyboard, "field 'mLlPayKeyBoard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WeChatPayActivity target = this.target;
    // A second unbind() call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mquickPayBtn = null;
    target.mPayMoney = null;
    target.mGridView = null;
    target.mKeyboard = null;
    target.mLlPayKeyBoard = null;

    view2131297637.setOnClickListener(null);
    view2131297637 = null;
  }
}
