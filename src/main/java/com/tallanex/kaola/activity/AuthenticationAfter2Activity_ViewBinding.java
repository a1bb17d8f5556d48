/*
 * Binds the nine view fields of AuthenticationAfter2Activity by layout id and sets them back to
 * null on unbind, so the activity can use them right after ButterKnife.bind. The one-argument
 * constructor looks the views up under the window's decor view, so setContentView must already
 * have run or the lookups fail.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class AuthenticationAfter2Activity_ViewBinding implements Unbinder {
  private AuthenticationAfter2Activity target;

  public AuthenticationAfter2Activity_ViewBinding(AuthenticationAfter2Activity target) {
    // Uses the decor view as the search root, which covers the whole content layout set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationAfter2Activity_ViewBinding(AuthenticationAfter2Activity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the layout or the view has another type,
    // naming the field in the error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mtv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mtv_username'", TextView.class);
    target.miv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'miv_state'", ImageView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", TextView.class);
    target.mtv_idCardType = Utils.findRequiredViewAsType(source, R.id.tv_idcardtype, "field 'mtv_idCardType'", TextView.class);
    target.mtv_userIdCard = Utils.findRequiredViewAsType(source, R.id.tv_useridcard, "field 'mtv_userIdCard'", TextView.class);
    target.mtv_cardNum = Utils.findRequiredViewAsType(source, R.id.tv_cardNum, "field 'mtv_cardNum'", TextView.class);
    target.mtv_userMail = Utils.findRequiredViewAsType(source, R.id.tv_usermail, "field 'mtv_userMail'", TextView.class);
    // ll_emil is the row the activity hides when the email text comes back empty.
    target.mll_emil = Utils.findRequiredViewAsType(source, R.id.ll_emil, "field 'mll_emil'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthenticationAfter2Activity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mtv_username = null;
    target.miv_state = null;
    target.mState = null;
    target.mtv_idCardType = null;
    target.mtv_userIdCard = null;
    target.mtv_cardNum = null;
    target.mtv_userMail = null;
    target.mll_emil = null;
  }
}
