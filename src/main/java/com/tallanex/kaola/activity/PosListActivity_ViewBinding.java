/*
 * Binds PosListActivity's layout views into its fields and wires the save button to applyPos(),
 * following ButterKnife's Unbinder contract. The constructor looks up each view under the source
 * root and throws if an id is missing or has the wrong type. unbind() clears those fields and the
 * button's listener, and it can run only once per binding instance.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class PosListActivity_ViewBinding implements Unbinder {
  private PosListActivity target;

  private View viewSaveBtn;

  /**
   * The window's decor view is the search root, so the activity must already have set its content
   * view or every required lookup fails.
   */
  public PosListActivity_ViewBinding(PosListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PosListActivity_ViewBinding(final PosListActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mpos_list = Utils.findRequiredViewAsType(source, R.id.pos_list, "field 'mpos_list'", ListView.class);
    target.miv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'miv'", ImageView.class);
    target.mApplyPos = Utils.findRequiredViewAsType(source, R.id.apply_pos, "field 'mApplyPos'", LinearLayout.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'mUserName'", EditText.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.userPhoneEdit, "field 'mUserPhone'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mAddress'", EditText.class);
    // The save button is not stored on the activity, only here, so that unbind() can detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'applyPos'");
    viewSaveBtn = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap triggers
    // applyPos() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyPos();
      }
    });
  }

  @Override
  public void unbind() {
    PosListActivity target = this.target;
    // A second unbind() finds target null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mpos_list = null;
    target.miv = null;
    target.mApplyPos = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mAddress = null;

    // Detaching the listener drops the anonymous class's hold on the activity, so the button no
    // longer keeps it reachable.
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
