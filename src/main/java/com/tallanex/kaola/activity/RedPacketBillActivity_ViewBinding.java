/*
 * Binds RedPacketBillActivity's seven view fields by id and clears them again. The one-argument
 * constructor searches the activity's decor view. unbind() nulls each field and works only once.
 */
package com.tallanex.kaola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class RedPacketBillActivity_ViewBinding implements Unbinder {
  private RedPacketBillActivity target;

  @UiThread
  public RedPacketBillActivity_ViewBinding(RedPacketBillActivity target) {
    // The decor view is the window's root, so any id in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketBillActivity_ViewBinding(RedPacketBillActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error naming the field if the id is missing or the view has
    // another type. A layout mismatch therefore fails at bind time, not at first use.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.order_radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.radio_share = Utils.findRequiredViewAsType(source, R.id.radio_share, "field 'radio_share'", RadioButton.class);
    target.radio_getRedPacket = Utils.findRequiredViewAsType(source, R.id.radio_get_red, "field 'radio_getRedPacket'", RadioButton.class);
    target.miv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'miv'", ImageView.class);
    target.radio_consume_red = Utils.findRequiredViewAsType(source, R.id.radio_consume_red, "field 'radio_consume_red'", RadioButton.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketBillActivity target = this.target;
    // A second unbind() throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRadioGroup = null;
    target.radio_share = null;
    target.radio_getRedPacket = null;
    target.miv = null;
    target.radio_consume_red = null;
    target.listView = null;
  }
}
