/*
 * Encodes text into a QR bitmap with ZXing and draws a drawable-resource logo, scaled into a
 * centred square, over the middle of the code.
 */
package com.tallanex.kaola.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片，中间画上 logo。
 */
public class QrCodeUtils {

	private static final int QR_SIZE = 500;

	/** logo 为 drawable 资源 id，占二维码边长的五分之一；纠错级别 H，遮住中间仍可识别 */
	public static Bitmap Create2DCode(String str, Context context, int logoResId) throws WriterException {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		// Leaves a one-module quiet zone around the code.
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
		// Sizes are read back from the matrix instead of assuming QR_SIZE, because ZXing can
		// return a matrix larger than requested.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Pixels are stored row by row, so pixel (x, y) sits at y*width + x. Set modules
				// become opaque black and all others opaque white.
				pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

		Bitmap logo = BitmapFactory.decodeResource(context.getResources(), logoResId);
		// If the resource cannot be decoded, the plain code is returned without a logo.
		if (logo != null) {
			// With a 500 px matrix, the logo is a 100 px square with its top-left corner at (200,
			// 200).
			int logoSize = width / 5;
			int left = (width - logoSize) / 2;
			int top = (height - logoSize) / 2;
			// A null source rect draws the whole logo, scaled into the destination square.
			new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
			logo.recycle();
		}
		return bitmap;
	}
}
