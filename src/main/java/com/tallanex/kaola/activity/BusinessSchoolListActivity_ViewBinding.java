/*
 * Binds a BusinessSchoolListActivity to its layout. It assigns fourteen view fields by id and
 * makes each of the four tab header layouts call one of ranking_1 to ranking_4 on the activity
 * when tapped. The four clickable headers are also stored here because unbind() needs them to
 * detach their listeners. After unbind(), every field this class set on the activity is null, and
 * calling unbind() again throws.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.CustomViewPager;
import com.tallanex.kaola.widget.TopBarView;

public class BusinessSchoolListActivity_ViewBinding implements Unbinder {
  private BusinessSchoolListActivity target;

  private View llBaseKnowlegeView;
  private View llParterKillView;
  private View llParterOperateView;
  private View llWinView;

  public BusinessSchoolListActivity_ViewBinding(BusinessSchoolListActivity target) {
    // Searches from the window's decor view, so this overload is only usable after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessSchoolListActivity_ViewBinding(final BusinessSchoolListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the requested class. The
    // quoted text names the field in that error.
    target.tv_base_knowlege = Utils.findRequiredViewAsType(source, R.id.tv_base_knowlege, "field 'tv_base_knowlege'", TextView.class);
    target.tv_parter_kill = Utils.findRequiredViewAsType(source, R.id.tv_parter_kill, "field 'tv_parter_kill'", TextView.class);
    target.tv_parter_operate = Utils.findRequiredViewAsType(source, R.id.tv_parter_operate, "field 'tv_parter_operate'", TextView.class);
    target.tv_win = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tv_win'", TextView.class);
    target.mPageVp = Utils.findRequiredViewAsType(source, R.id.id_page_vp, "field 'mPageVp'", CustomViewPager.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // The header is fetched untyped first, so the same view object can be cast into the activity
    // field and also kept here for its listener.
    view = Utils.findRequiredView(source, R.id.ll_base_knowlege, "field 'll_base_knowlege' and method 'ranking_1'");
    target.ll_base_knowlege = Utils.castView(view, R.id.ll_base_knowlege, "field 'll_base_knowlege'", LinearLayout.class);
    llBaseKnowlegeView = view;
    // Debounced, so two fast taps on this header do not run ranking_1 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ranking_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parter_kill, "field 'll_parter_kill' and method 'ranking_2'");
    target.ll_parter_kill = Utils.castView(view, R.id.ll_parter_kill, "field 'll_parter_kill'", LinearLayout.class);
    llParterKillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ranking_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parter_operate, "field 'll_parter_operate' and method 'ranking_3'");
    target.ll_parter_operate = Utils.castView(view, R.id.ll_parter_operate, "field 'll_parter_operate'", LinearLayout.class);
    llParterOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ranking_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_win, "field 'll_win' and method 'ranking_4'");
    target.ll_win = Utils.castView(view, R.id.ll_win, "field 'll_win'", LinearLayout.class);
    llWinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ranking_4();
      }
    });
    // The underline images are bound after the header listeners are attached. Because a tap cannot
    // be delivered until this constructor returns, a ranking method still sees all four images
    // set.
    target.id_tab_line_1 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_1, "field 'id_tab_line_1'", ImageView.class);
    target.id_tab_line_2 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_2, "field 'id_tab_line_2'", ImageView.class);
    target.id_tab_line_3 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_3, "field 'id_tab_line_3'", ImageView.class);
    target.id_tab_line_4 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_4, "field 'id_tab_line_4'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusinessSchoolListActivity target = this.target;
    // Only the first call finds a target. It is cleared at once so that a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, a ranking method or the pager setup run on the activity would fail with
    // a NullPointerException.
    target.tv_base_knowlege = null;
    target.tv_parter_kill = null;
    target.tv_parter_operate = null;
    target.tv_win = null;
    target.mPageVp = null;
    target.mTopBar = null;
    target.ll_base_knowlege = null;
    target.ll_parter_kill = null;
    target.ll_parter_operate = null;
    target.ll_win = null;
    target.id_tab_line_1 = null;
    target.id_tab_line_2 = null;
    target.id_tab_line_3 = null;
    target.id_tab_line_4 = null;

    // Removing each listener breaks the path from the header view back to the activity through the
    // anonymous listener. The stored reference is then dropped.
    llBaseKnowlegeView.setOnClickListener(null);
    llBaseKnowlegeView = null;
    llParterKillView.setOnClickListener(null);
    llParterKillView = null;
    llParterOperateView.setOnClickListener(null);
    llParterOperateView = null;
    llWinView.setOnClickListener(null);
    llWinView = null;
  }
}
