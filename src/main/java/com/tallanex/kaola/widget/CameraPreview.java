/*
 * A SurfaceView that ties one legacy Camera to its surface. surfaceCreated opens the camera chosen
 * by cameraPosition and starts a portrait preview, and surfaceDestroyed releases it. Switching
 * facing releases the camera and reopens one on the same holder. Focus and capture work only while
 * a camera is open and report through OnCameraStatusListener; nothing here restarts the preview
 * after a capture.
 */
package com.tallanex.kaola.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 相机预览：surface 建好后打开摄像头预览，可切换前后摄像头、对焦、拍照，结果交给 OnCameraStatusListener。
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

  /** 0 前置摄像头，1 后置摄像头 */
  public int cameraPosition = 1;
  private Camera mCamera;
  private OnCameraStatusListener listener;

  public CameraPreview(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Registering as the holder's callback lets the surface lifecycle drive opening and releasing
    // the camera.
    getHolder().addCallback(this);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    openCamera(holder);
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    releaseCamera();
  }

  public void setOnCameraStatusListener(OnCameraStatusListener listener) {
    this.listener = listener;
  }

  /** 切换前后摄像头，只有一个摄像头时不变 */
  public void changeCameraFacing() {
    if (Camera.getNumberOfCameras() < 2) {
      return;
    }
    // The current camera is released before another is opened.
    releaseCamera();
    cameraPosition = cameraPosition == 0 ? 1 : 0;
    openCamera(getHolder());
  }

  public void autoFocus() {
    if (mCamera == null) {
      return;
    }
    mCamera.autoFocus(new Camera.AutoFocusCallback() {
      @Override
      public void onAutoFocus(boolean success, Camera camera) {
        if (listener != null) {
          listener.onAutoFocus(success);
        }
      }
    });
  }

  public void takePicture() {
    if (mCamera == null) {
      return;
    }
    mCamera.takePicture(null, null, new Camera.PictureCallback() {
      @Override
      public void onPictureTaken(byte[] data, Camera camera) {
        camera.stopPreview();
        // Reports the configured picture size, not the preview size.
        Camera.Size size = camera.getParameters().getPictureSize();
        if (listener != null) {
          listener.onCameraStopped(data, size.width, size.height);
        }
      }
    });
  }

  private void openCamera(SurfaceHolder holder) {
    int facing = cameraPosition == 0 ? Camera.CameraInfo.CAMERA_FACING_FRONT
        : Camera.CameraInfo.CAMERA_FACING_BACK;
    Camera.CameraInfo info = new Camera.CameraInfo();
    // The first camera with the wanted facing is used; if none matches, mCamera stays null and the
    // method returns.
    for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
      Camera.getCameraInfo(i, info);
      if (info.facing == facing) {
        try {
          mCamera = Camera.open(i);
        } catch (RuntimeException e) {
          // Camera.open throws when the camera is busy or access is refused, and that case is
          // treated like having no camera.
          mCamera = null;
        }
        break;
      }
    }
    if (mCamera == null) {
      return;
    }
    try {
      mCamera.setPreviewDisplay(holder);
      // 竖屏预览
      mCamera.setDisplayOrientation(90);
      mCamera.startPreview();
    } catch (IOException e) {
      // If the surface cannot be attached, the camera is released rather than kept open.
      releaseCamera();
    }
  }

  private void releaseCamera() {
    if (mCamera != null) {
      mCamera.stopPreview();
      mCamera.release();
      mCamera = null;
    }
  }

  public interface OnCameraStatusListener {
    /** 拍照完成，data 为 JPEG 数据 */
    void onCameraStopped(byte[] data, int width, int height);

    void onAutoFocus(boolean success);
  }
}
