/*
 * Binds the views of the drawings detail screen to fields of DrawingsDetailActivity and routes
 * five clickable views to its handler methods, then undoes both in unbind. The constructor looks
 * up each id under the given root view through Butter Knife's Utils helpers, which fail at once
 * when a required view is missing or has the wrong type. Views that carry a click handler are also
 * kept in fields of this class so unbind can detach their listeners. The target field marks the
 * bound state: it is non-null from construction until the first unbind.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class DrawingsDetailActivity_ViewBinding implements Unbinder {
  private DrawingsDetailActivity target;

  private View usualRadioView;
  private View superRadioView;
  private View superPayTextView;
  private View commonPayTextView;
  private View nextBtnView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set, or the required lookups throw.
   */
  public DrawingsDetailActivity_ViewBinding(DrawingsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DrawingsDetailActivity_ViewBinding(final DrawingsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the view is missing or is
    // not of the named type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mCard_name = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'mCard_name'", TextView.class);
    target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mRepayments_rate = Utils.findRequiredViewAsType(source, R.id.repayments_rate, "field 'mRepayments_rate'", RadioGroup.class);
    // A view that is both a field and a click source is found once, cast for the activity field,
    // kept in a field here, and given a listener; radio_super and superPayText repeat the same
    // steps.
    view = Utils.findRequiredView(source, R.id.radio_usual, "field 'mRadio_usual' and method 'usualClick'");
    target.mRadio_usual = Utils.castView(view, R.id.radio_usual, "field 'mRadio_usual'", RadioButton.class);
    usualRadioView = view;
    // The debouncing listener lets the library drop rapid repeat clicks, so a double tap does not
    // run usualClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.usualClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_super, "field 'mRadio_super' and method 'superRadioClick'");
    target.mRadio_super = Utils.castView(view, R.id.radio_super, "field 'mRadio_super'", RadioButton.class);
    superRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.superRadioClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.superPayText, "field 'mSuperPayText' and method 'superClick'");
    target.mSuperPayText = Utils.castView(view, R.id.superPayText, "field 'mSuperPayText'", TextView.class);
    superPayTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.superClick();
      }
    });
    target.mCb_red = Utils.findRequiredViewAsType(source, R.id.cb_red, "field 'mCb_red'", CheckBox.class);
    target.mRedPayText = Utils.findRequiredViewAsType(source, R.id.redPayText, "field 'mRedPayText'", TextView.class);
    target.mCard_num = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'mCard_num'", TextView.class);
    target.mtoAccountTime = Utils.findRequiredViewAsType(source, R.id.toAccountTime, "field 'mtoAccountTime'", TextView.class);
    target.mUser_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUser_name'", TextView.class);
    target.mLimitMoney = Utils.findRequiredViewAsType(source, R.id.limitMoney, "field 'mLimitMoney'", TextView.class);
    target.tvMaxMoney = Utils.findRequiredViewAsType(source, R.id.maxMoney, "field 'tvMaxMoney'", TextView.class);
    target.mtv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mtv_money'", TextView.class);
    target.mDrawing_money = Utils.findRequiredViewAsType(source, R.id.drawing_money, "field 'mDrawing_money'", EditText.class);
    target.mDrawings = Utils.findRequiredViewAsType(source, R.id.drawings, "field 'mDrawings'", LinearLayout.class);
    // commonPayText and nextBtn get only click handlers and no activity field, so this class holds
    // the only reference used to unbind them.
    view = Utils.findRequiredView(source, R.id.commonPayText, "method 'commonClick'");
    commonPayTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'next'");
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
    DrawingsDetailActivity target = this.target;
    // target is nulled right after this check, so any second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops the activity's references to the views even if the
    // activity object stays alive.
    target.mTopBar = null;
    target.mCard_name = null;
    target.mRate = null;
    target.mNumber = null;
    target.mRepayments_rate = null;
    target.mRadio_usual = null;
    target.mRadio_super = null;
    target.mSuperPayText = null;
    target.mCb_red = null;
    target.mRedPayText = null;
    target.mCard_num = null;
    target.mtoAccountTime = null;
    target.mUser_name = null;
    target.mLimitMoney = null;
    target.tvMaxMoney = null;
    target.mtv_money = null;
    target.mDrawing_money = null;
    target.mDrawings = null;

    // Each listener captures the activity, so detaching it removes the view's path back to the
    // activity; the constructor sets these fields, so they are non-null on the first unbind.
    usualRadioView.setOnClickListener(null);
    usualRadioView = null;
    superRadioView.setOnClickListener(null);
    superRadioView = null;
    superPayTextView.setOnClickListener(null);
    superPayTextView = null;
    commonPayTextView.setOnClickListener(null);
    commonPayTextView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
