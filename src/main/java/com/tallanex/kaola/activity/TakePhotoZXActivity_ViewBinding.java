/*
 * Connects TakePhotoZXActivity's layout to its fields and click handlers in the ButterKnife
 * binding style. The constructor finds each view by ID under the source view, casts it into the
 * matching activity field and attaches a debouncing click listener that calls the activity method.
 * It also keeps the thirteen clicked views here. unbind reverses this once: it clears the target,
 * nulls every bound field and removes each stored listener, and a second call throws.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class TakePhotoZXActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null and uses that to detect a
   * repeated call.
   */
  private TakePhotoZXActivity target;

  /**
   * Views that got click listeners, kept so unbind can detach them; each anonymous listener holds
   * target until it is removed.
   */
  private View photoOneListenerView;
  private View photoTwoListenerView;
  private View photoThreeListenerView;
  private View photoForeListenerView;
  private View photoFiveListenerView;
  private View photoSixListenerView;
  private View takePhotoOneListenerView;
  private View takePhotoTwoListenerView;
  private View takePhotoThreeListenerView;
  private View takePhotoFiveListenerView;
  private View takePhotoForeListenerView;
  private View takePhotoSixListenerView;
  private View completeListenerView;

  public TakePhotoZXActivity_ViewBinding(TakePhotoZXActivity target) {
    // Searches the whole window from its decor view, so it must run after setContentView; onCreate
    // calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  public TakePhotoZXActivity_ViewBinding(final TakePhotoZXActivity target, View source) {
    this.target = target;

    View view;
    // When an ID is missing, findRequiredView and findRequiredViewAsType throw
    // IllegalStateException naming the description text, and castView throws when a view has
    // another type. A layout lacking any of these IDs therefore fails at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    view = Utils.findRequiredView(source, R.id.photo_one, "field 'mphoto_one' and method 'photo_one'");
    target.mphoto_one = Utils.castView(view, R.id.photo_one, "field 'mphoto_one'", ImageView.class);
    photoOneListenerView = view;
    // The debouncing listener ignores clicks until a re-enable, posted after the previous click,
    // has run, so a fast double tap reaches photo_one once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_one(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_two, "field 'mphoto_two' and method 'photo_two'");
    target.mphoto_two = Utils.castView(view, R.id.photo_two, "field 'mphoto_two'", ImageView.class);
    photoTwoListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_two(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_three, "field 'mphoto_three' and method 'photo_three'");
    target.mphoto_three = Utils.castView(view, R.id.photo_three, "field 'mphoto_three'", ImageView.class);
    photoThreeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_three(p0);
      }
    });
    // The photo_fore view calls photo_four, which opens slot 3.
    view = Utils.findRequiredView(source, R.id.photo_fore, "field 'mphoto_fore' and method 'photo_four'");
    target.mphoto_fore = Utils.castView(view, R.id.photo_fore, "field 'mphoto_fore'", ImageView.class);
    photoForeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_four(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_five, "field 'mphoto_five' and method 'photo_five'");
    target.mphoto_five = Utils.castView(view, R.id.photo_five, "field 'mphoto_five'", ImageView.class);
    photoFiveListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_five(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_six, "field 'mphoto_six' and method 'photo_six'");
    target.mphoto_six = Utils.castView(view, R.id.photo_six, "field 'mphoto_six'", ImageView.class);
    photoSixListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_six(p0);
      }
    });
    // The takePhoto views call handlers that take no argument, so the clicked view is not passed
    // on; each handler sets the slot and opens the camera.
    view = Utils.findRequiredView(source, R.id.takePhotoOne, "field 'mTakePhotoOne' and method 'takePicOne'");
    target.mTakePhotoOne = Utils.castView(view, R.id.takePhotoOne, "field 'mTakePhotoOne'", ImageView.class);
    takePhotoOneListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhotoTwo, "field 'mTakePhotoTwo' and method 'takePicTwo'");
    target.mTakePhotoTwo = Utils.castView(view, R.id.takePhotoTwo, "field 'mTakePhotoTwo'", ImageView.class);
    takePhotoTwoListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhotoThree, "field 'mTakePhotoThree' and method 'takePicThree'");
    target.mTakePhotoThree = Utils.castView(view, R.id.takePhotoThree, "field 'mTakePhotoThree'", ImageView.class);
    takePhotoThreeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicThree();
      }
    });
    // takePhotoFive calls takePicFive (slot 4), while takePhotoFore below calls takePicFore (slot
    // 3).
    view = Utils.findRequiredView(source, R.id.takePhotoFive, "field 'mTakePhotoFive' and method 'takePicFive'");
    target.mTakePhotoFive = Utils.castView(view, R.id.takePhotoFive, "field 'mTakePhotoFive'", ImageView.class);
    takePhotoFiveListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicFive();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhotoFore, "field 'mTakePhotoFore' and method 'takePicFore'");
    target.mTakePhotoFore = Utils.castView(view, R.id.takePhotoFore, "field 'mTakePhotoFore'", ImageView.class);
    takePhotoForeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicFore();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhotoSix, "field 'mTakePhotoSix' and method 'takePicSix'");
    target.mTakePhotoSix = Utils.castView(view, R.id.takePhotoSix, "field 'mTakePhotoSix'", ImageView.class);
    takePhotoSixListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicSix();
      }
    });
    // The complete button runs conplete, which uploads, or after a successful upload only resends
    // the details.
    view = Utils.findRequiredView(source, R.id.takePhotoConpleteBtn, "field 'mTakePhotoConpleteBtn' and method 'conplete'");
    target.mTakePhotoConpleteBtn = Utils.castView(view, R.id.takePhotoConpleteBtn, "field 'mTakePhotoConpleteBtn'", Button.class);
    completeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conplete();
      }
    });
  }

  @Override
  public void unbind() {
    TakePhotoZXActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of reaching the listener views,
    // which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no bound views; each of these fields reads as null until a new
    // binding is made.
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

    // Removing each listener drops the reference from the view to target held by the anonymous
    // listener; the stored view is then cleared as well.
    photoOneListenerView.setOnClickListener(null);
    photoOneListenerView = null;
    photoTwoListenerView.setOnClickListener(null);
    photoTwoListenerView = null;
    photoThreeListenerView.setOnClickListener(null);
    photoThreeListenerView = null;
    photoForeListenerView.setOnClickListener(null);
    photoForeListenerView = null;
    photoFiveListenerView.setOnClickListener(null);
    photoFiveListenerView = null;
    photoSixListenerView.setOnClickListener(null);
    photoSixListenerView = null;
    takePhotoOneListenerView.setOnClickListener(null);
    takePhotoOneListenerView = null;
    takePhotoTwoListenerView.setOnClickListener(null);
    takePhotoTwoListenerView = null;
    takePhotoThreeListenerView.setOnClickListener(null);
    takePhotoThreeListenerView = null;
    takePhotoFiveListenerView.setOnClickListener(null);
    takePhotoFiveListenerView = null;
    takePhotoForeListenerView.setOnClickListener(null);
    takePhotoForeListenerView = null;
    takePhotoSixListenerView.setOnClickListener(null);
    takePhotoSixListenerView = null;
    completeListenerView.setOnClickListener(null);
    completeListenerView = null;
  }
}
