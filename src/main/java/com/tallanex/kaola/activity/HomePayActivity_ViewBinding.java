/*
 * Wires HomePayActivity to its layout. The constructor looks up each required view in a source
 * view and stores it in a field of the target activity. It also attaches click listeners that call
 * applyVip, shareVip and finalVip on the activity. The three clicked views are kept in fields so
 * that unbind can detach their listeners. unbind then clears every field it set, and it may run
 * only once per binding.
 */
package com.tallanex.kaola.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class HomePayActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it is null after unbind, which is how a second unbind call
   * is detected.
   */
  private HomePayActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to the apply_vip view; the two
   * fields below do the same for share_vip and final_vip.
   */
  private View view2131296311;

  private View view2131297892;

  private View view2131296633;

  /**
   * Binds against the window's decor view, so setContentView must already have run for the lookups
   * to find anything.
   */
  public HomePayActivity_ViewBinding(HomePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomePayActivity_ViewBinding(final HomePayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, if the id is absent from source or the
    // view has another type, so the layout must contain every one of these ids.
    target.mHeadGridView = Utils.findRequiredViewAsType(source, R.id.gv_head, "field 'mHeadGridView'", GridView.class);
    target.mOnvenienceView = Utils.findRequiredViewAsType(source, R.id.gv_onvenience, "field 'mOnvenienceView'", GridView.class);
    target.mMorePayMentView = Utils.findRequiredViewAsType(source, R.id.gv_morepayment, "field 'mMorePayMentView'", GridView.class);
    target.mMicrofinancView = Utils.findRequiredViewAsType(source, R.id.gv_microfinance, "field 'mMicrofinancView'", GridView.class);
    target.mMiniSNSView = Utils.findRequiredViewAsType(source, R.id.gv_miniSNS, "field 'mMiniSNSView'", GridView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.vp_home = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp_home'", ViewPager.class);
    target.layout_home = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'layout_home'", LinearLayout.class);
    target.sp_home = Utils.findRequiredViewAsType(source, R.id.sp_home, "field 'sp_home'", ScrollView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextSwitcher.class);
    target.tvVipLeft = Utils.findRequiredViewAsType(source, R.id.vip_left, "field 'tvVipLeft'", TextView.class);
    target.ivApplyVip = Utils.findRequiredViewAsType(source, R.id.iv_applyvip, "field 'ivApplyVip'", ImageView.class);
    target.textApplyVip01 = Utils.findRequiredViewAsType(source, R.id.text_applyvip01, "field 'textApplyVip01'", TextView.class);
    target.textApplyVip02 = Utils.findRequiredViewAsType(source, R.id.text_applyvip02, "field 'textApplyVip02'", TextView.class);
    target.rlVipLeft = Utils.findRequiredViewAsType(source, R.id.rl_vip_left, "field 'rlVipLeft'", RelativeLayout.class);
    target.tvText01 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'tvText01'", TextView.class);
    target.tvText02 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'tvText02'", TextView.class);
    target.vip_layout = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'vip_layout'", LinearLayout.class);
    // Found as a plain View because only its click is bound, not a field of the activity.
    view = Utils.findRequiredView(source, R.id.apply_vip, "method 'applyVip'");
    view2131296311 = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a rapid double tap calls applyVip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_vip, "method 'shareVip'");
    view2131297892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.final_vip, "method 'finalVip'");
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finalVip();
      }
    });
  }

  @Override
  public void unbind() {
    HomePayActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadGridView = null;
    target.mOnvenienceView = null;
    target.mMorePayMentView = null;
    target.mMicrofinancView = null;
    target.mMiniSNSView = null;
    target.mTopBar = null;
    target.vp_home = null;
    target.layout_home = null;
    target.sp_home = null;
    target.tvAddress = null;
    target.tv_notice = null;
    target.tvVipLeft = null;
    target.ivApplyVip = null;
    target.textApplyVip01 = null;
    target.textApplyVip02 = null;
    target.rlVipLeft = null;
    target.tvText01 = null;
    target.tvText02 = null;
    target.vip_layout = null;

    // Detaching the listeners drops these views' references to the anonymous classes, and through
    // them to the activity.
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131297892.setOnClickListener(null);
    view2131297892 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
  }
}
