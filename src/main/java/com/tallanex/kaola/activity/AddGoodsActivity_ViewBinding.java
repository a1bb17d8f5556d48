/*
 * Connects AddGoodsActivity's fields to its layout and routes two clicks: the product image goes
 * to updataImage with the tapped view, and the save button goes to save(). The image and save
 * views are kept so unbind() can remove their listeners after the activity's fields are nulled.
 * unbind() works once per binding.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class AddGoodsActivity_ViewBinding implements Unbinder {
  private AddGoodsActivity target;

  /**
   * Product image view, kept only for detaching its listener in unbind().
   */
  private View view2131296666;

  /**
   * Save button view, kept for the same reason.
   */
  private View view2131297847;

  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    // Reads from the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type throws with the quoted field
    // name.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    view = Utils.findRequiredView(source, R.id.goods_pic, "field 'mgoods_pic' and method 'updataImage'");
    target.mgoods_pic = Utils.castView(view, R.id.goods_pic, "field 'mgoods_pic'", ImageView.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked image, which updataImage uses as the popup anchor.
        target.updataImage(p0);
      }
    });
    target.medt_goods_name = Utils.findRequiredViewAsType(source, R.id.edt_goods_name, "field 'medt_goods_name'", EditText.class);
    target.limit_money = Utils.findRequiredViewAsType(source, R.id.limit_money, "field 'limit_money'", TextView.class);
    target.medt_goods_price = Utils.findRequiredViewAsType(source, R.id.edt_goods_price, "field 'medt_goods_price'", EditText.class);
    target.medt_goods_describe = Utils.findRequiredViewAsType(source, R.id.edt_goods_describe, "field 'medt_goods_describe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'mSaveBtn' and method 'save'");
    target.mSaveBtn = Utils.castView(view, R.id.saveBtn, "field 'mSaveBtn'", Button.class);
    view2131297847 = view;
    // Debounced, so a double tap does not call save() twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    AddGoodsActivity target = this.target;
    // A second call throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mgoods_pic = null;
    target.medt_goods_name = null;
    target.limit_money = null;
    target.medt_goods_price = null;
    target.medt_goods_describe = null;
    target.mSaveBtn = null;

    // Removing both listeners drops their captured reference to the activity.
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131297847.setOnClickListener(null);
    view2131297847 = null;
  }
}
