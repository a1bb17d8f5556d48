/*
 * Ties VipPayDetailsActivity's top bar and four dot image fields to layout views and routes five
 * row and button clicks to its handlers, in the form ButterKnife.bind in onCreate looks up. The
 * constructor finds every view once, against the decor view or a given root. unbind clears the
 * fields and listeners, so the detached views stop referencing the activity.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class VipPayDetailsActivity_ViewBinding implements Unbinder {
  private VipPayDetailsActivity target;

  /**
   * The click views are held only so unbind can detach their listeners.
   */
  private View rlWeixinView;

  private View rlZhifubaoView;

  private View rlBalanceView;

  private View rlWeixinpayView;

  private View nextBtnView;

  public VipPayDetailsActivity_ViewBinding(VipPayDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipPayDetailsActivity_ViewBinding(final VipPayDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of another type makes construction throw, and the message
    // names the field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.weixin_dot, "field 'mIvWx'", ImageView.class);
    target.mIvZhifubao = Utils.findRequiredViewAsType(source, R.id.zhifuabo_dot, "field 'mIvZhifubao'", ImageView.class);
    target.mIvBalance = Utils.findRequiredViewAsType(source, R.id.balance_dot, "field 'mIvBalance'", ImageView.class);
    target.mIvWeixin = Utils.findRequiredViewAsType(source, R.id.weixin_dot_pay, "field 'mIvWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_weixin, "method 'rl_weixin'");
    rlWeixinView = view;
    // Debounced: a second click before the main thread has handled the first is ignored, so a
    // double tap on a row or on nextBtn calls its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_weixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhifubao, "method 'rl_zhifubao'");
    rlZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_zhifubao();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_balance, "method 'rl_balance'");
    rlBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_balance();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixinpay, "method 'rl_weixinpay'");
    rlWeixinpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_weixinpay();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'nextBtn'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextBtn();
      }
    });
  }

  @Override
  public void unbind() {
    VipPayDetailsActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so the binding counts as used
    // up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mIvWx = null;
    target.mIvZhifubao = null;
    target.mIvBalance = null;
    target.mIvWeixin = null;

    // With the listeners removed, these views no longer reach the activity through their click
    // handlers.
    rlWeixinView.setOnClickListener(null);
    rlWeixinView = null;
    rlZhifubaoView.setOnClickListener(null);
    rlZhifubaoView = null;
    rlBalanceView.setOnClickListener(null);
    rlBalanceView = null;
    rlWeixinpayView.setOnClickListener(null);
    rlWeixinpayView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
