/*
 * An ImageView that adds a slider captcha. On each size change it picks a random square gap in the
 * right part of the view. onDraw darkens the gap and draws a copy of the gap's pixels, with a
 * white border, at the horizontal offset swipeValue. matchCaptcha compares swipeValue with gapX
 * and reports through the callback, which must be set before matching. The cached piece is rebuilt
 * lazily after a size change or a new resource.
 */
package com.tallanex.kaola.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

/**
 * 滑动拼图验证：图片上挖出一块方形缺口，拖动滑块把这块图移到缺口处，松手时判断是否对准。
 * 滑块位置由外部（如 SeekBar）通过 setCurrentSwipeValue 设置，范围 0 到 getMaxSwipeValue。
 */
public class SwipeCaptchaView extends ImageView {

	public interface OnCaptchaMatchCallback {
		void matchSuccess(SwipeCaptchaView swipeCaptchaView);

		void matchFailed(SwipeCaptchaView swipeCaptchaView);
	}

	private OnCaptchaMatchCallback onCaptchaMatchCallback;
	private final Random random = new Random();
	private final Paint gapPaint = new Paint();
	private final Paint borderPaint = new Paint();
	/** 拼图块边长、缺口位置、滑块当前位置 */
	private int pieceSize;
	private int gapX, gapY;
	private int swipeValue;
	private Bitmap piece;

	public SwipeCaptchaView(Context context) {
		this(context, null);
	}

	public SwipeCaptchaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gapPaint.setColor(0x99000000);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
		onCaptchaMatchCallback = callback;
	}

	/** 尺寸确定后在图片右侧随机定一块缺口 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The piece is a quarter of the shorter side.
		pieceSize = Math.min(w, h) / 4;
		if (pieceSize > 0) {
			// gapX runs from w/3 up to w - pieceSize - 1. For example, with w=800 and h=400,
			// pieceSize is 100, gapX falls in 266..699 and gapY in 0..299, so the gap always lies
			// inside the view.
			gapX = w / 3 + random.nextInt(w - pieceSize - w / 3);
			gapY = random.nextInt(h - pieceSize);
		}
		// New geometry invalidates the old slider position and the cached piece.
		swipeValue = 0;
		piece = null;
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// Forces the piece to be cut again from the new image on the next draw.
		piece = null;
	}

	/** 截下缺口处的图作为拼图块 */
	private void createPiece() {
		Bitmap image = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		// Running super.onDraw into an offscreen bitmap captures the image as it is displayed,
		// scaling included, so the crop matches what is on screen.
		super.onDraw(new Canvas(image));
		piece = Bitmap.createBitmap(image, gapX, gapY, pieceSize, pieceSize);
		image.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no image or no layout yet, only the plain image is drawn.
		if (getDrawable() == null || pieceSize == 0) {
			return;
		}
		if (piece == null) {
			createPiece();
		}
		// The darkened gap is drawn first, so the moving piece and its border paint over it.
		canvas.drawRect(gapX, gapY, gapX + pieceSize, gapY + pieceSize, gapPaint);
		canvas.drawBitmap(piece, swipeValue, gapY, null);
		canvas.drawRect(swipeValue, gapY, swipeValue + pieceSize, gapY + pieceSize, borderPaint);
	}

	public void setCurrentSwipeValue(int value) {
		swipeValue = value;
		invalidate();
	}

	public int getMaxSwipeValue() {
		// The largest left edge that keeps the piece's right edge inside the view.
		return getWidth() - pieceSize;
	}

	/** 滑块与缺口相差不超过 4dp 算对准 */
	public void matchCaptcha() {
		// For example, density 3 gives a tolerance of 12 px either way.
		float tolerance = 4 * getResources().getDisplayMetrics().density;
		// The pieceSize check makes any match before layout fail.
		if (pieceSize > 0 && Math.abs(swipeValue - gapX) <= tolerance) {
			onCaptchaMatchCallback.matchSuccess(this);
		} else {
			onCaptchaMatchCallback.matchFailed(this);
		}
	}

	/** 拼图块回到起点，缺口不变 */
	public void resetCaptcha() {
		swipeValue = 0;
		invalidate();
	}
}
