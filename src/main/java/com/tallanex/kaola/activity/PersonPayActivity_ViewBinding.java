/*
 * Binds views of PersonPayActivity's layout to the activity's fields and turns clicks on the
 * address, search and delete images into calls to getAddress, search and delete. The constructor
 * looks up each view by id under a root view, casts it and stores it. It keeps the three clickable
 * views so that unbind can later detach their listeners and null every field it set.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class PersonPayActivity_ViewBinding implements Unbinder {
  private PersonPayActivity target;

  /**
   * Holds the address image after binding so unbind can remove its click listener; the next two
   * view fields do the same for search and delete.
   */
  private View view2131296294;

  private View view2131297860;

  private View view2131296527;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public PersonPayActivity_ViewBinding(PersonPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonPayActivity_ViewBinding(final PersonPayActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mphoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'mphoneNum'", EditText.class);
    target.mseach_hestory_list = Utils.findRequiredViewAsType(source, R.id.seach_hestory_list, "field 'mseach_hestory_list'", ListView.class);
    target.mtv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtv_name'", TextView.class);
    // One lookup serves both the field and the click handler; the quoted description is what the
    // thrown exception names if the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.addressBtn, "field 'maddressBtn' and method 'getAddress'");
    target.maddressBtn = Utils.castView(view, R.id.addressBtn, "field 'maddressBtn'", ImageView.class);
    view2131296294 = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap reaches getAddress only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'msearch' and method 'search'");
    target.msearch = Utils.castView(view, R.id.search, "field 'msearch'", ImageView.class);
    view2131297860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.ll_PersonPay = Utils.findRequiredViewAsType(source, R.id.person_pay, "field 'll_PersonPay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonPayActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mphoneNum = null;
    target.mseach_hestory_list = null;
    target.mtv_name = null;
    target.maddressBtn = null;
    target.msearch = null;
    target.delete = null;
    target.ll_PersonPay = null;

    // Removing the listeners stops the retained views from calling back into the activity after
    // unbinding.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131297860.setOnClickListener(null);
    view2131297860 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
  }
}
