/*
 * Connects ManageAddressActivity to its layout. It finds the top bar, the add-address view and the
 * swipe list under the given root and stores them in the activity's fields. A click on the add
 * view calls addAddress through a debouncing listener that ignores quick repeat taps. unbind
 * clears those fields and the listener, and a second call throws IllegalStateException.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class ManageAddressActivity_ViewBinding implements Unbinder {
  private ManageAddressActivity target;

  private View view2131296290;

  public ManageAddressActivity_ViewBinding(ManageAddressActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAddressActivity_ViewBinding(final ManageAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // The add view is also kept in this class so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.addAddress, "field 'mAddAddress' and method 'addAddress'");
    target.mAddAddress = Utils.castView(view, R.id.addAddress, "field 'mAddAddress'", LinearLayout.class);
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
    target.maddress_list = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'maddress_list'", SwipeMenuListView.class);
  }

  @Override
  public void unbind() {
    ManageAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mAddAddress = null;
    target.maddress_list = null;

    view2131296290.setOnClickListener(null);
    view2131296290 = null;
  }
}
