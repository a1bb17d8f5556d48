/*
 * Binds CreditCardActivity's views from its layout: a top bar, two image views, a complete button,
 * two read-only text views and one editable bank field. The two images and the button each get a
 * debounced click listener that calls takePicOne, takePicTwo or conplete, and these three views
 * are kept so unbind can detach them. unbind nulls every bound field and listener and allows only
 * one call.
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

public class CreditCardActivity_ViewBinding implements Unbinder {
  private CreditCardActivity target;

  private View mTakePhotoOneView;
  private View mPhotoTwoView;
  private View mCompleteBtnView;

  /**
   * Activity form: searches from the window's decor view.
   */
  public CreditCardActivity_ViewBinding(CreditCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreditCardActivity_ViewBinding(final CreditCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // The view with id takePhotoOne fills the field mphoto_one and triggers takePicOne; the
    // description text is what appears in the exception when the view is missing.
    view = Utils.findRequiredView(source, R.id.takePhotoOne, "field 'mphoto_one' and method 'takePicOne'");
    target.mphoto_one = Utils.castView(view, R.id.takePhotoOne, "field 'mphoto_one'", ImageView.class);
    mTakePhotoOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_two, "field 'mphoto_two' and method 'takePicTwo'");
    target.mphoto_two = Utils.castView(view, R.id.photo_two, "field 'mphoto_two'", ImageView.class);
    mPhotoTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicTwo();
      }
    });
    // The completeBtn id maps to field mTakePhotoConpleteBtn and handler conplete.
    view = Utils.findRequiredView(source, R.id.completeBtn, "field 'mTakePhotoConpleteBtn' and method 'conplete'");
    target.mTakePhotoConpleteBtn = Utils.castView(view, R.id.completeBtn, "field 'mTakePhotoConpleteBtn'", Button.class);
    mCompleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conplete();
      }
    });
    // These three views are bound without listeners; bank_value is an EditText while the other two
    // are TextViews, so a layout type change would fail here.
    target.name_value = Utils.findRequiredViewAsType(source, R.id.name_value, "field 'name_value'", TextView.class);
    target.IDCard_value = Utils.findRequiredViewAsType(source, R.id.IDCard_value, "field 'IDCard_value'", TextView.class);
    target.bank_value = Utils.findRequiredViewAsType(source, R.id.bank_value, "field 'bank_value'", EditText.class);
  }

  /**
   * Nulls the target before clearing fields so a repeated call throws; listeners are then removed
   * from the three stored clickable views.
   */
  @Override
  public void unbind() {
    CreditCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mphoto_one = null;
    target.mphoto_two = null;
    target.mTakePhotoConpleteBtn = null;
    target.name_value = null;
    target.IDCard_value = null;
    target.bank_value = null;

    mTakePhotoOneView.setOnClickListener(null);
    mTakePhotoOneView = null;
    mPhotoTwoView.setOnClickListener(null);
    mPhotoTwoView = null;
    mCompleteBtnView.setOnClickListener(null);
    mCompleteBtnView = null;
  }
}
