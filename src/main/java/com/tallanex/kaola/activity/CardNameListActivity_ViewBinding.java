/*
 * Connects CardNameListActivity to its layout with ButterKnife, filling mTopBar, etSearch,
 * tvSearch and mcard_lv and routing debounced taps on the search text to Search. Only the search
 * view keeps a listener, so unbind clears the four fields and that one listener. A second unbind
 * throws IllegalStateException.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class CardNameListActivity_ViewBinding implements Unbinder {
  private CardNameListActivity target;

  private View view2131298398;

  public CardNameListActivity_ViewBinding(CardNameListActivity target) {
    // The decor view is the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public CardNameListActivity_ViewBinding(final CardNameListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is missing or the view
    // has another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_mer, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'Search'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131298398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Search();
      }
    });
    target.mcard_lv = Utils.findRequiredViewAsType(source, R.id.card_lv, "field 'mcard_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    CardNameListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.mcard_lv = null;

    view2131298398.setOnClickListener(null);
    view2131298398 = null;
  }
}
