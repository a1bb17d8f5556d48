/*
 * Binds StoreInfoActivity's views to its fields and wires two click handlers, then undoes that
 * wiring. The constructor looks up each view by id under a root view and assigns it to the
 * matching activity field. For the store-image area and the save button it also attaches
 * debouncing click listeners that call updataImage or save. unbind works once: it clears the
 * fields and detaches both listeners.
 */
package com.tallanex.kaola.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class StoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private StoreInfoActivity target;

  /**
   * Held only so unbind can remove the listener placed on the store-image area.
   */
  private View view2131230939;

  private View view2131230780;

  @UiThread
  public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
    // Uses the window's decor view as root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInfoActivity_ViewBinding(final StoreInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mtv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mtv_store_name'", TextView.class);
    // findRequiredView throws with this description if the id is absent; castView then checks the
    // view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.updata_stroe_img, "field 'mupdata_stroe_img' and method 'updataImage'");
    target.mupdata_stroe_img = Utils.castView(view, R.id.updata_stroe_img, "field 'mupdata_stroe_img'", LinearLayout.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updataImage(p0);
      }
    });
    target.tv_business = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tv_business'", TextView.class);
    target.miv_stroe_img = Utils.findRequiredViewAsType(source, R.id.iv_stroe_img, "field 'miv_stroe_img'", ImageView.class);
    target.mstore_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mstore_name'", EditText.class);
    target.mstore_id = Utils.findRequiredViewAsType(source, R.id.store_id, "field 'mstore_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'mSaveBtn' and method 'save'");
    target.mSaveBtn = Utils.castView(view, R.id.saveBtn, "field 'mSaveBtn'", Button.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    StoreInfoActivity target = this.target;
    // A repeated call fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mtv_store_name = null;
    target.mupdata_stroe_img = null;
    target.tv_business = null;
    target.miv_stroe_img = null;
    target.mstore_name = null;
    target.mstore_id = null;
    target.mSaveBtn = null;

    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
  }
}
