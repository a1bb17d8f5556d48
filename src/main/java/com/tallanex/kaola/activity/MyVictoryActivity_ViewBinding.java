/*
 * Connects MyVictoryActivity to its layout: four fields get the views found by id, and the
 * go_invite view, which has no field of its own, gets a click listener that calls go_invite().
 * That view is held in view2131296660 only so unbind can remove the listener. unbind also clears
 * the four fields and can be called once.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class MyVictoryActivity_ViewBinding implements Unbinder {
  private MyVictoryActivity target;

  private View view2131296660;

  /**
   * Searches from the window decor view, so the layout must already be set.
   */
  public MyVictoryActivity_ViewBinding(MyVictoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyVictoryActivity_ViewBinding(final MyVictoryActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_receipt, "field 'listView'", PullToRefreshListView.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.invite_num, "field 'tvInviteNum'", TextView.class);
    target.miv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'miv'", ImageView.class);
    // Throws when go_invite is missing from the layout, naming the method in the message.
    view = Utils.findRequiredView(source, R.id.go_invite, "method 'go_invite'");
    view2131296660 = view;
    // Clicks that come before the previous click's posted re-enable has run are dropped, so one
    // tap shares once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go_invite();
      }
    });
  }

  @Override
  public void unbind() {
    MyVictoryActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.listView = null;
    target.tvInviteNum = null;
    target.miv = null;

    view2131296660.setOnClickListener(null);
    view2131296660 = null;
  }
}
