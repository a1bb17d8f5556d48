/*
 * Captures finger strokes into a white offscreen bitmap. The current stroke is built in path and
 * drawn live over the bitmap. On release, the stroke is painted into the bitmap and then reset.
 * The bitmap is created in onSizeChanged, so getSignatureBitmap returns null before the first
 * layout. The listener hears about each finished stroke and each clear.
 */
package com.tallanex.kaola.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 签名板：手指划过处画出笔迹，签名画在白底的 Bitmap 上，由 getSignatureBitmap 取出。
 */
public class SignaturePad extends View {

	private final Paint paint = new Paint();
	/** 正在写的一笔 */
	private final Path path = new Path();
	private float lastX;
	private float lastY;
	private Bitmap bitmap;
	private Canvas bitmapCanvas;
	private OnSignedListener listener;

	public SignaturePad(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		// Sets a stroke width of 3dp.
		paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnSignedListener(OnSignedListener listener) {
		this.listener = listener;
	}

	public Bitmap getSignatureBitmap() {
		return bitmap;
	}

	public void clear() {
		path.reset();
		if (bitmap != null) {
			bitmap.eraseColor(Color.WHITE);
		}
		invalidate();
		if (listener != null) {
			listener.onClear();
		}
	}

	/** 释放签名图片 */
	public void Destroy() {
		// Nulling the field makes a second call do nothing.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A zero size would make createBitmap throw, so the existing bitmap is kept.
		if (w <= 0 || h <= 0) {
			return;
		}
		Bitmap old = bitmap;
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(bitmap);
		bitmapCanvas.drawColor(Color.WHITE);
		// 尺寸变化时保留已写的签名
		if (old != null) {
			// The old drawing is copied at the top-left without scaling, so shrinking cuts off
			// anything beyond the new size.
			bitmapCanvas.drawBitmap(old, 0, 0, null);
			old.recycle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Stops parents such as a ScrollView from taking over the gesture mid-stroke.
				getParent().requestDisallowInterceptTouchEvent(true);
				path.reset();
				path.moveTo(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				// 以两点中点作二次曲线，笔迹更平滑
				path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
				break;
			case MotionEvent.ACTION_UP:
				// The stroke ends at the lift point, because the last move only reached a
				// midpoint.
				path.lineTo(x, y);
				if (bitmapCanvas != null) {
					bitmapCanvas.drawPath(path, paint);
				}
				path.reset();
				if (listener != null) {
					listener.onSigned();
				}
				break;
			default:
				// Other actions, such as cancel, are not consumed and leave the stroke and the
				// last point untouched.
				return false;
		}
		// The point is saved after each handled event so the next move curves from it.
		lastX = x;
		lastY = y;
		invalidate();
		return true;
	}

	public interface OnSignedListener {
		/** 写完一笔 */
		void onSigned();

		void onClear();
	}
}
