/*
 * Connects ManageMoneyActivity's annotated fields and click methods to views in a given root. The
 * constructor looks up three required views and assigns them to the target. It then attaches
 * debouncing click listeners to four more views that call the target's matching methods, and keeps
 * those views. unbind later clears the fields and detaches the listeners.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.HomeGridView;
import com.tallanex.kaola.widget.TopBarView;

public class ManageMoneyActivity_ViewBinding implements Unbinder {
  private ManageMoneyActivity target;

  /**
   * Each of the four View fields holds one clicked view, so unbind can remove its listener.
   */
  private View view2131297531;

  private View view2131296775;

  private View view2131296692;

  private View view2131297562;

  public ManageMoneyActivity_ViewBinding(ManageMoneyActivity target) {
    // Uses the activity window's decor view as the root, so setContentView must already have run,
    // as it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ManageMoneyActivity_ViewBinding(final ManageMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mIvPaiPai = Utils.findRequiredViewAsType(source, R.id.paipai_new, "field 'mIvPaiPai'", ImageView.class);
    target.mMiniSNSView = Utils.findRequiredViewAsType(source, R.id.gv_miniSNS, "field 'mMiniSNSView'", HomeGridView.class);
    // Only the click handler is wired for these ids; no field is assigned for them.
    view = Utils.findRequiredView(source, R.id.manage_paipai, "method 'manage_paipai'");
    view2131297531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manage_paipai();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lazycat, "method 'iv_lazycat'");
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_lazycat();
      }
    });
    view = Utils.findRequiredView(source, R.id.hengfengbank, "method 'hengfengbank'");
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hengfengbank();
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'more'");
    view2131297562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  public void unbind() {
    ManageMoneyActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mIvPaiPai = null;
    target.mMiniSNSView = null;

    // Removing the listeners drops their references to the activity, which would otherwise stay
    // reachable through the views.
    view2131297531.setOnClickListener(null);
    view2131297531 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131297562.setOnClickListener(null);
    view2131297562 = null;
  }
}
