/*
 * Ties VipIncomeActivity's fields and click methods to its layout views, in the form
 * ButterKnife.bind(this) in onCreate looks up. The constructor finds each required view by id,
 * assigns the six display fields and wires debounced click listeners that call drawing, my_victory
 * and share_vip. unbind reverses all of this and may run only once.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class VipIncomeActivity_ViewBinding implements Unbinder {
  private VipIncomeActivity target;

  /**
   * The click views are kept only so unbind can detach their listeners.
   */
  private View drawingView;

  private View myVictoryView;

  private View shareVipView;

  public VipIncomeActivity_ViewBinding(VipIncomeActivity target) {
    // Binding against the window's decor view lets the lookups reach any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public VipIncomeActivity_ViewBinding(final VipIncomeActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of another type makes the lookup throw, and the message
    // names the field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.join_time, "field 'tvJoinTime'", TextView.class);
    target.tv_rights = Utils.findRequiredViewAsType(source, R.id.rights_day, "field 'tv_rights'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left_day, "field 'tvLeft'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'tvMoney'", TextView.class);
    target.vipInvite = Utils.findRequiredViewAsType(source, R.id.vip_invite, "field 'vipInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_drawing, "method 'drawing'");
    drawingView = view;
    // The debouncing listener ignores a click that arrives before the main thread has handled the
    // previous one, so a double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawing();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_victory, "method 'my_victory'");
    myVictoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_victory();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_vip, "method 'share_vip'");
    shareVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share_vip();
      }
    });
  }

  @Override
  public void unbind() {
    VipIncomeActivity target = this.target;
    // A second unbind throws; clearing target first marks this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tvJoinTime = null;
    target.tv_rights = null;
    target.tvLeft = null;
    target.tvMoney = null;
    target.vipInvite = null;

    // Removing the listeners means the views no longer reference the activity.
    drawingView.setOnClickListener(null);
    drawingView = null;
    myVictoryView.setOnClickListener(null);
    myVictoryView = null;
    shareVipView.setOnClickListener(null);
    shareVipView = null;
  }
}
