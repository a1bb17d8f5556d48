/*
 * Connects QuickPayActivity to its layout. The constructor looks up each view id under a source
 * view, casts it to the expected widget type and stores it in a field of the target. It also wires
 * five views to target methods through debouncing click listeners. unbind later clears those
 * fields and listeners. The target must not use its bound fields before the constructor has run or
 * after unbind.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class QuickPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private QuickPayActivity target;

  /**
   * Clicked view kept only so unbind can detach its listener; the other four view fields below
   * serve the same purpose for their own views.
   */
  private View view2131297637;

  private View view2131298318;

  private View view2131298526;

  private View view2131297788;

  private View view2131296799;

  public QuickPayActivity_ViewBinding(QuickPayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public QuickPayActivity_ViewBinding(final QuickPayActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // findRequiredView throws if the id is absent under source; the quoted text names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.payBtn, "field 'mquickPayBtn' and method 'pay'");
    target.mquickPayBtn = Utils.castView(view, R.id.payBtn, "field 'mquickPayBtn'", Button.class);
    view2131297637 = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous bound click is still
    // being handled, so a quick double tap calls pay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.et_payMoney, "field 'mPayMoney'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_keyboard, "field 'mGridView'", GridView.class);
    // Same pattern as payBtn: one lookup fills mEdu and also hooks eDu to clicks.
    view = Utils.findRequiredView(source, R.id.tv_edu, "field 'mEdu' and method 'eDu'");
    target.mEdu = Utils.castView(view, R.id.tv_edu, "field 'mEdu'", TextView.class);
    view2131298318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eDu();
      }
    });
    target.mradio_retail = Utils.findRequiredViewAsType(source, R.id.radio_retail, "field 'mradio_retail'", RadioButton.class);
    target.mradio_wholesale = Utils.findRequiredViewAsType(source, R.id.radio_wholesale, "field 'mradio_wholesale'", RadioButton.class);
    target.ll_quickpay = Utils.findRequiredViewAsType(source, R.id.quick_pay, "field 'll_quickpay'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'tvStatus'", TextView.class);
    target.rule_layout = Utils.findRequiredViewAsType(source, R.id.rule_layout, "field 'rule_layout'", RelativeLayout.class);
    // wholesaleText, retailText and iv_tip have no field in the activity; they are looked up only
    // to attach their click handlers.
    view = Utils.findRequiredView(source, R.id.wholesaleText, "method 'superClick'");
    view2131298526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.superClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.retailText, "method 'commonClick'");
    view2131297788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip, "method 'tip'");
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tip();
      }
    });
  }

  @Override
  public void unbind() {
    QuickPayActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.mTopBar = null;
    target.mquickPayBtn = null;
    target.mPayMoney = null;
    target.mGridView = null;
    target.mEdu = null;
    target.mradio_retail = null;
    target.mradio_wholesale = null;
    target.ll_quickpay = null;
    target.tvStatus = null;
    target.rule_layout = null;

    // Listeners are removed because each anonymous listener holds a reference to the target
    // activity.
    view2131297637.setOnClickListener(null);
    view2131297637 = null;
    view2131298318.setOnClickListener(null);
    view2131298318 = null;
    view2131298526.setOnClickListener(null);
    view2131298526 = null;
    view2131297788.setOnClickListener(null);
    view2131297788 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
  }
}
