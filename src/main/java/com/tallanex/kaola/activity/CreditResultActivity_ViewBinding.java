/*
 * ButterKnife view binding for CreditResultActivity. The constructor looks up the top bar, three
 * text fields, the status text and the status icon by id and assigns them to the activity's
 * fields. A missing view or a wrong view type makes the lookup fail. unbind clears the same six
 * fields and throws if it is called twice.
 */
package com.tallanex.kaola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class CreditResultActivity_ViewBinding implements Unbinder {
  private CreditResultActivity target;

  @UiThread
  public CreditResultActivity_ViewBinding(CreditResultActivity target) {
    // Without a source view, lookups run on the activity window's decor view, so the content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditResultActivity_ViewBinding(CreditResultActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_useridcard = Utils.findRequiredViewAsType(source, R.id.tv_useridcard, "field 'tv_useridcard'", TextView.class);
    target.tv_cardNum = Utils.findRequiredViewAsType(source, R.id.tv_cardNum, "field 'tv_cardNum'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditResultActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv_username = null;
    target.tv_useridcard = null;
    target.tv_cardNum = null;
    target.state = null;
    target.iv_state = null;
  }
}
