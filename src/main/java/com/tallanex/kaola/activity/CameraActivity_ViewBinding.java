/*
 * Connects CameraActivity to its layout with ButterKnife. It looks up the preview and three
 * buttons under the given root, stores the preview in mCameraPreview and gives each view a
 * debounced click listener that calls the matching activity method. The views are kept in fields
 * so that unbind can detach the listeners. unbind works once and throws IllegalStateException
 * after that.
 */
package com.tallanex.kaola.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.CameraPreview;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View view2131296437;

  private View view2131296321;

  private View view2131296461;

  private View view2131297966;

  public CameraActivity_ViewBinding(CameraActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message built from this description if the id is missing. The
    // preview also serves as a tap target that triggers autofocus through surfaceView.
    view = Utils.findRequiredView(source, R.id.camera_surfaceView, "field 'mCameraPreview' and method 'surfaceView'");
    target.mCameraPreview = Utils.castView(view, R.id.camera_surfaceView, "field 'mCameraPreview'", CameraPreview.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.surfaceView();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_camera, "method 'onChangeCameraClicked'");
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCameraClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_pictureIv, "method 'onTakePhotoClicked'");
    view2131297966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhotoClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraPreview = null;

    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131297966.setOnClickListener(null);
    view2131297966 = null;
  }
}
