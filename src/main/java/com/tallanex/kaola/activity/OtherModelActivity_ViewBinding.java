/*
 * Connects OtherModelActivity's view fields to views found under a root view, and sends clicks on
 * the pay view to setPayBtn. All lookups and the listener are set up in the constructor and undone
 * in unbind.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.ResizableImageView;
import com.tallanex.kaola.widget.TopBarView;

public class OtherModelActivity_ViewBinding implements Unbinder {
  private OtherModelActivity target;

  /**
   * Keeps the pay view, which has no field on the activity, so unbind can remove its listener.
   */
  private View view2131296262;

  public OtherModelActivity_ViewBinding(OtherModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherModelActivity_ViewBinding(final OtherModelActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBarView.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ResizableImageView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ResizableImageView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    // The view with id money fills the money_text field, and not a field named money.
    target.money_text = Utils.findRequiredViewAsType(source, R.id.money, "field 'money_text'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.pay_layout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'pay_layout'", RelativeLayout.class);
    // The pay view is looked up only for its click; the activity keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.PayBtn, "method 'setPayBtn'");
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A click calls setPayBtn without the view, which starts the settle-account request.
        target.setPayBtn();
      }
    });
  }

  @Override
  public void unbind() {
    OtherModelActivity target = this.target;
    // After the first unbind the target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.iv_banner = null;
    target.iv_content = null;
    target.pb_loading = null;
    target.money_text = null;
    target.listView = null;
    target.pay_layout = null;

    // The pay view is reached only through this binding, so its listener is cleared here.
    view2131296262.setOnClickListener(null);
    view2131296262 = null;
  }
}
