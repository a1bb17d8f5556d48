/*
 * Binds the activity's top bar, amount text, QR image and QR layout fields by view id, and makes a
 * click on the QR image call share(). unbind clears those fields and the click listener.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class WeChatPayRepaymentsActivity_ViewBinding implements Unbinder {
  private WeChatPayRepaymentsActivity target;

  /**
   * Keeps the QR image view so that unbind can remove the click listener set on it.
   */
  private View view2131296754;

  public WeChatPayRepaymentsActivity_ViewBinding(WeChatPayRepaymentsActivity target) {
    // Looks up views from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WeChatPayRepaymentsActivity_ViewBinding(final WeChatPayRepaymentsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_QrCode, "field 'mIvQrCoce' and method 'share'");
    target.mIvQrCoce = Utils.castView(view, R.id.iv_QrCode, "field 'mIvQrCoce'", ImageView.class);
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.share();
      }
    });
    target.mllPayQrCoce = Utils.findRequiredViewAsType(source, R.id.ll_payQrCode, "field 'mllPayQrCoce'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WeChatPayRepaymentsActivity target = this.target;
    // The target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvMoney = null;
    target.mIvQrCoce = null;
    target.mllPayQrCoce = null;

    view2131296754.setOnClickListener(null);
    view2131296754 = null;
  }
}
