/*
 * Runs a camera screen that takes one photo, saves it as a JPEG and hands its path back to the
 * caller. onCreate binds the views and registers the activity as the preview's status listener.
 * Taps on the preview, the switch button and the shutter call into CameraPreview, and its
 * callbacks drive the rest. onCameraStopped decodes the returned bytes downsampled and passes them
 * through ImageUtil.changeRoate. It then writes them under PATH through saveCameraMix and
 * insertImage, records them in MediaStore and finishes with the path. A MediaPlayer prepared in
 * onResume plays a click after each autofocus while the ringer is in normal mode.
 */
package com.tallanex.kaola.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FileManager;
import com.tallanex.kaola.utils.ImageUtil;
import com.tallanex.kaola.widget.CameraPreview;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 自定义相机界面
 */
public class CameraActivity extends BaseActivity implements
        CameraPreview.OnCameraStatusListener {

    /**
     * Used only as the Context handed to MobclickAgent.reportError when saving fails.
     */
    private Context mContext = CameraActivity.this;

    /**
     * Filled by CameraActivity_ViewBinding during ButterKnife.bind in onCreate. Every click
     * handler and onCameraStopped read it, so nothing may touch it before binding.
     */
    CameraPreview mCameraPreview;

    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private boolean isTakePhoto = false;
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    //照片文件根目录路径
    public static String PATH;

    public void onBackClicked(View v) {
        finish();
    }

    public void onChangeCameraClicked(View v) {
        mCameraPreview.changeCameraFacing();
    }

    public void onTakePhotoClicked(View v) {
        // The shutter view is disabled right after asking for a picture, so further taps cannot
        // start a second capture. It is not re-enabled here, because onCameraStopped ends the
        // activity.
        mCameraPreview.takePicture();
        v.setEnabled(false);
    }

    /**
     * Runs when the preview itself is tapped, as wired in CameraActivity_ViewBinding. Any
     * exception from autoFocus is caught and shown as a toast asking the user to retake.
     */
    public void surfaceView() {
        try {
            mCameraPreview.autoFocus();
        } catch (Exception e) {
            AppToast.showShortText(CameraActivity.this, "对焦失败，请重拍！");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_camera);
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        // PATH is static, so every instance overwrites it here; saveCameraMix reads it as the
        // directory for new photos.
        PATH = FileManager.getImageCacheDirPath(this);
        mCameraPreview.setOnCameraStatusListener(this);
    }

    /**
     * Writes the image to directory/filename and registers it in MediaStore, returning the new
     * row's Uri, or null when opening or writing the file throws. If source is null but jpegData
     * is given, the bytes are first decoded at 1/6 size in RGB_565 and passed through
     * ImageUtil.changeRoate. The file is written only when createNewFile creates it. If a file of
     * that name already exists, nothing is written, yet the MediaStore row is still inserted.
     */
    private Uri insertImage(ContentResolver cr, String name, long dateTaken,
                            String directory, String filename, Bitmap source, byte[] jpegData) {
        OutputStream outputStream = null;
        // This is plain concatenation, so the DATA column matches the written file only when
        // directory ends with a path separator.
        String filePath = directory + filename;
        try {
            if (source == null && jpegData != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // 按 1/6 的比例缩小尺寸，节约内存
                options.inSampleSize = 6;
                // 不抖动生成，有抖动会生成失真不清的图
                options.inDither = false;
                // 设置可以被回收，作为杀手锏应对OOM
                options.inPurgeable = true;
                // 当系统内存不足时可以已经被回收了的内存，先回收被标记为inPurgeable的内存块
                // 所以在使用inPurgeable时必须同时使用inInputShareable
                options.inInputShareable = true;
                options.inTempStorage = new byte[32 * 1024];
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, options);
                source = ImageUtil.changeRoate(bitmap, mCameraPreview.cameraPosition == 0);
            }

            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(directory, filename);
            if (file.createNewFile()) {
                outputStream = new FileOutputStream(file);
                if (source != null) {
                    // Quality 100 re-encodes with the least loss. The bitmap is recycled right
                    // after, so it must not be drawn again.
                    source.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    if (source != null) {
                        source.recycle();
                    }
                }
            }

        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            MobclickAgent.reportError(mContext, ex);
            return null;
        } catch (IOException ex) {
            MobclickAgent.reportError(mContext, ex);
            ex.printStackTrace();
            return null;
        } finally {
            // Close failures are swallowed, so they never replace the normal return or the null
            // returned from the catch blocks.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable t) {
                }
            }
        }
        // Only five columns are set; 7 is just the initial capacity.
        ContentValues values = new ContentValues(7);
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, filePath);
        return cr.insert(IMAGE_URI, values);
    }

    /**
     * 把图片插入到系统图库
     *
     * @param source
     * @return 返回插入图库后的 Uri
     */
    private Uri saveCameraMix(Bitmap source) {
        // The same millisecond value feeds both the file name and DATE_TAKEN. The name has
        // one-second precision, so two saves within one second get the same name and reach the
        // existing-file case in insertImage.
        long time2 = System.currentTimeMillis();
        String mDateTaken = DateFormat.format("yyyy-MM-dd kk.mm.ss", time2).toString();
        String imgPath = mDateTaken + ".jpg";
        // jpegData is null here, so insertImage skips its decode step and writes source as given.
        Uri uri = insertImage(this.getContentResolver(), imgPath, time2, PATH, imgPath, source, null);
        return uri;
    }

    private void initBeepSound() {
        // The player is built once and reused by later onResume calls. Nothing is built while the
        // ringer is not in normal mode.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(beepListener);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            setMediaResorce();
        }
    }

    private void setMediaResorce() {
        try {
            mediaPlayer.reset();
            Uri uri = Uri.parse("file:///system/media/audio/ui/camera_click.ogg");
            mediaPlayer.setDataSource(this, uri);// 为多媒体对象设置数据源
            mediaPlayer.prepare();// 缓冲
        } catch (Exception e) {
            // On any failure the player is released and nulled, so playBeepSound skips the click
            // until a later onResume builds it again.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding lets the next start() replay the click from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * 播放拍照提示音
     */
    private void playBeepSound() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();// 播放
        }
    }

    /**
     * 震动
     */
    private void playVibrate() {
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Called with the captured bytes and the image size. Null data ends the activity without
     * setting a result, so the caller gets RESULT_CANCELED. If anything throws while decoding or
     * saving, the activity still finishes with RESULT_OK but with a null path extra.
     */
    @Override
    public void onCameraStopped(byte[] data, int width, int height) {
        if (data == null) {
            finish();
            return;
        }
        Log.e("onCameraStopped", "==onCameraStopped==");
        String picPath = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            int scale = 1;
            // 不抖动生成，有抖动会生成失真不清的图
            opts.inDither = false;
            // 设置可以被回收，作为杀手锏应对OOM
            opts.inPurgeable = true;
            // 当系统内存不足时可以已经被回收了的内存，先回收被标记为inPurgeable的内存块
            // 所以在使用inPurgeable时必须同时使用inInputShareable
            opts.inInputShareable = true;
            opts.inTempStorage = new byte[100 * 1024];
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            // 按长边缩小到约 480（横向）或 640（纵向）
            if (width >= height && width > 480) {
                scale = (int) (width / 480f);
            } else if (width < height && height > 640) {
                scale = (int) (height / 640f);
            }
            if (scale <= 0) {
                scale = 1;
            }
            opts.inSampleSize = scale;
            Bitmap bt = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
            boolean mirror = mCameraPreview.cameraPosition == 0;
            Bitmap bitmap = ImageUtil.changeRoate(bt, mirror);
            Uri url = saveCameraMix(bitmap);
            // Turns the MediaStore Uri into the path sent back under the "path" extra.
            picPath = ImageUtil.getPicPathFromUri(url, this);
            if (bitmap != null) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            Log.e("tgh", "exception====" + e.toString());
        }
        // The launching intent is reused, so its original extras travel back along with "path".
        Intent intent = getIntent();
        intent.putExtra("path", picPath);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAutoFocus(boolean success) {
        // The click plays whether or not focusing succeeded; only isTakePhoto depends on success.
        if (success)
            isTakePhoto = true;
        playBeepSound();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a silent or vibrate ringer mode chosen while paused turns
        // the click off.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing and nulling frees the native player, and playBeepSound checks for null.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
