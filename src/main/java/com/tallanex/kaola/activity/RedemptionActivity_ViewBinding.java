/*
 * Binds RedemptionActivity's views by id, sends three taps to its methods, and undoes both in
 * unbind(). Views that only trigger a method are kept in this object's own fields so their
 * listeners can be removed later.
 */
package com.tallanex.kaola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class RedemptionActivity_ViewBinding implements Unbinder {
  private RedemptionActivity target;

  private View turnOutSuccessView;
  private View fastTurnView;
  private View normalTurnView;

  @UiThread
  public RedemptionActivity_ViewBinding(RedemptionActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RedemptionActivity_ViewBinding(final RedemptionActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    View view;
    // The confirm image is both a field and a click target. It is looked up once and then cast, so
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.turn_out_success, "field 'ivSuccess' and method 'turn_out_success'");
    target.ivSuccess = Utils.castView(view, R.id.turn_out_success, "field 'ivSuccess'", ImageView.class);
    turnOutSuccessView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap calls turn_out_success once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turn_out_success();
      }
    });
    target.ck_normol = Utils.findRequiredViewAsType(source, R.id.redemption_check01, "field 'ck_normol'", CheckBox.class);
    target.ck_fast = Utils.findRequiredViewAsType(source, R.id.redemption_check02, "field 'ck_fast'", CheckBox.class);
    target.etTurnOut = Utils.findRequiredViewAsType(source, R.id.et_turn_out, "field 'etTurnOut'", EditText.class);
    // fast_turn and normal_turn have no matching field, so only the listener is set on them.
    view = Utils.findRequiredView(source, R.id.fast_turn, "method 'fast_turn'");
    fastTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fast_turn();
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_turn, "method 'normal_turn'");
    normalTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.normal_turn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedemptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.ivSuccess = null;
    target.ck_normol = null;
    target.ck_fast = null;
    target.etTurnOut = null;

    // Clearing the listeners removes their references to the activity, along with the view fields
    // already nulled above.
    turnOutSuccessView.setOnClickListener(null);
    turnOutSuccessView = null;
    fastTurnView.setOnClickListener(null);
    fastTurnView = null;
    normalTurnView.setOnClickListener(null);
    normalTurnView = null;
  }
}
