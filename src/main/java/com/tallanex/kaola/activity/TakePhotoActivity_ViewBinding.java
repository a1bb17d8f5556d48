/*
 * Binds TakePhotoActivity's views to its fields and routes clicks to its handlers, then undoes the
 * wiring. The constructor looks up every view by id under a root view. Views with handlers are
 * kept in fields and given debouncing listeners: four previews, four take buttons and the complete
 * button. photo_five, photo_six, takePhotoFive and takePhotoSix are bound only as fields and get
 * no listener. unbind can run once; it clears every activity field and detaches the nine
 * listeners.
 */
package com.tallanex.kaola.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class TakePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it, and a second unbind detects that.
   */
  private TakePhotoActivity target;

  /**
   * Each view field is held only so unbind can remove the listener attached in the constructor.
   */
  private View view2131231113;

  private View view2131231118;

  private View view2131231117;

  private View view2131231111;

  private View view2131231104;

  private View view2131231106;

  private View view2131231105;

  private View view2131231107;

  private View view2131231103;

  @UiThread
  public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
    // Uses the window's decor view as root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // findRequiredView throws with this description if the id is missing; castView then checks the
    // view is an ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.photo_one, "field 'mphoto_one' and method 'photo_one'");
    target.mphoto_one = Utils.castView(view, R.id.photo_one, "field 'mphoto_one'", ImageView.class);
    view2131231113 = view;
    // The debouncing listener ignores clicks that come too quickly after another and passes the
    // clicked view to photo_one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_one(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_two, "field 'mphoto_two' and method 'photo_two'");
    target.mphoto_two = Utils.castView(view, R.id.photo_two, "field 'mphoto_two'", ImageView.class);
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_two(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_three, "field 'mphoto_three' and method 'photo_three'");
    target.mphoto_three = Utils.castView(view, R.id.photo_three, "field 'mphoto_three'", ImageView.class);
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_three(p0);
      }
    });
    // The photo_fore id maps to the field mphoto_fore but to the handler photo_four.
    view = Utils.findRequiredView(source, R.id.photo_fore, "field 'mphoto_fore' and method 'photo_four'");
    target.mphoto_fore = Utils.castView(view, R.id.photo_fore, "field 'mphoto_fore'", ImageView.class);
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_four(p0);
      }
    });
    // Bound without a listener, so clicks on this view reach no handler here.
    target.mphoto_five = Utils.findRequiredViewAsType(source, R.id.photo_five, "field 'mphoto_five'", ImageView.class);
    target.mphoto_six = Utils.findRequiredViewAsType(source, R.id.photo_six, "field 'mphoto_six'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.takePhotoOne, "field 'mTakePhotoOne' and method 'takePicOne'");
    target.mTakePhotoOne = Utils.castView(view, R.id.takePhotoOne, "field 'mTakePhotoOne'", ImageView.class);
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhotoTwo, "field 'mTakePhotoTwo' and method 'takePicTwo'");
    target.mTakePhotoTwo = Utils.castView(view, R.id.takePhotoTwo, "field 'mTakePhotoTwo'", ImageView.class);
    view2131231106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhotoThree, "field 'mTakePhotoThree' and method 'takePicThree'");
    target.mTakePhotoThree = Utils.castView(view, R.id.takePhotoThree, "field 'mTakePhotoThree'", ImageView.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicThree();
      }
    });
    // takePhotoFive is bound here, before takePhotoFore, and like takePhotoSix it gets no
    // listener.
    target.mTakePhotoFive = Utils.findRequiredViewAsType(source, R.id.takePhotoFive, "field 'mTakePhotoFive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.takePhotoFore, "field 'mTakePhotoFore' and method 'takePicFore'");
    target.mTakePhotoFore = Utils.castView(view, R.id.takePhotoFore, "field 'mTakePhotoFore'", ImageView.class);
    view2131231107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicFore();
      }
    });
    target.mTakePhotoSix = Utils.findRequiredViewAsType(source, R.id.takePhotoSix, "field 'mTakePhotoSix'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.takePhotoConpleteBtn, "field 'mTakePhotoConpleteBtn' and method 'conplete'");
    target.mTakePhotoConpleteBtn = Utils.castView(view, R.id.takePhotoConpleteBtn, "field 'mTakePhotoConpleteBtn'", Button.class);
    view2131231103 = view;
    // Clicks go to conplete, which starts the upload or resends the details.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conplete();
      }
    });
  }

  @Override
  public void unbind() {
    TakePhotoActivity target = this.target;
    // Fails on a repeated call instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mphoto_one = null;
    target.mphoto_two = null;
    target.mphoto_three = null;
    target.mphoto_fore = null;
    target.mphoto_five = null;
    target.mphoto_six = null;
    target.mTakePhotoOne = null;
    target.mTakePhotoTwo = null;
    target.mTakePhotoThree = null;
    target.mTakePhotoFive = null;
    target.mTakePhotoFore = null;
    target.mTakePhotoSix = null;
    target.mTakePhotoConpleteBtn = null;

    // Removing each listener drops the anonymous classes' reference to the activity.
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231106.setOnClickListener(null);
    view2131231106 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
  }
}
