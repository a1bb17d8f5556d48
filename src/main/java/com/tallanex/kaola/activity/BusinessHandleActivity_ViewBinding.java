/*
 * Connects a BusinessHandleActivity to its layout. The constructor looks up seven views by id and
 * stores them in the activity's fields. It also attaches click handlers to the cycle row and the
 * next button, which call the activity's cycle() and next(). The two clickable views are kept here
 * so that unbind() can later detach their listeners. unbind() may run only once, and afterwards
 * the activity's bound view fields are null.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class BusinessHandleActivity_ViewBinding implements Unbinder {
  private BusinessHandleActivity target;

  private View cycleLlView;
  private View nextBtnView;

  public BusinessHandleActivity_ViewBinding(BusinessHandleActivity target) {
    // Uses the window's decor view as the search root, so this overload only works after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessHandleActivity_ViewBinding(final BusinessHandleActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.medt_money = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'medt_money'", EditText.class);
    target.mcycle = Utils.findRequiredViewAsType(source, R.id.cycle, "field 'mcycle'", TextView.class);
    target.mtv_info_money = Utils.findRequiredViewAsType(source, R.id.tv_info_money, "field 'mtv_info_money'", TextView.class);
    target.mtv_info_rate = Utils.findRequiredViewAsType(source, R.id.tv_info_rate, "field 'mtv_info_rate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cycle_ll, "field 'mcycle_ll' and method 'cycle'");
    target.mcycle_ll = Utils.castView(view, R.id.cycle_ll, "field 'mcycle_ll'", RelativeLayout.class);
    cycleLlView = view;
    // The debouncing listener swallows rapid repeat taps, so a double tap on the cycle row does
    // not reach cycle() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cycle();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'mNextBtn' and method 'next'");
    target.mNextBtn = Utils.castView(view, R.id.nextBtn, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessHandleActivity target = this.target;
    // The first call clears target before anything else, so a second call lands here and throws
    // instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.medt_money = null;
    target.mcycle = null;
    target.mtv_info_money = null;
    target.mtv_info_rate = null;
    target.mcycle_ll = null;
    target.mNextBtn = null;

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // captured. The stored views are then released too.
    cycleLlView.setOnClickListener(null);
    cycleLlView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
