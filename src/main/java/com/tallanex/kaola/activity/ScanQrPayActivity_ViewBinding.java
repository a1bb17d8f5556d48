/*
 * ButterKnife binding for ScanQrPayActivity. The constructor finds the top bar, add icon and QR
 * image in the given root, which is the window's decor view by default, and routes add-icon clicks
 * to add(). unbind clears those fields and the click listener, and throws if it is called a second
 * time.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class ScanQrPayActivity_ViewBinding implements Unbinder {
  private ScanQrPayActivity target;

  private View ivAddView;

  public ScanQrPayActivity_ViewBinding(ScanQrPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanQrPayActivity_ViewBinding(final ScanQrPayActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    View view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'add'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // burst of taps calls add() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcoce, "field 'mIvQrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanQrPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mIvAdd = null;
    target.mIvQrCode = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
