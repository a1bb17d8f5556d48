/*
 * Image helpers for camera and gallery pictures. They cover a two-pass sampled decode for
 * thumbnails, rotating camera frames upright while recycling the source, resolving a Uri to a file
 * path, sizing a ListView to its rows, and writing a bitmap as a JPEG whose quality is stepped
 * down toward a 200 KB cap. The static helpers are independent; only the two createFile methods
 * chain, with the short form supplying the image cache directory.
 */
package com.tallanex.kaola.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理：缩略图、拍照后的旋转、压缩后存为上传用的文件。
 */
public class ImageUtil {

	/** 上传图片压缩到的大小上限 */
	private static final int MAX_UPLOAD_SIZE = 200 * 1024;

	/**
	 * 按不超过 width x height 的比例缩小读取本地图片；png 保留透明度，其他格式用 RGB_565 省内存。
	 */
	public static Bitmap getLocalThumbImg(String path, float width, float height, String format) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the dimensions, so no pixel memory is allocated.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int scale = 1;
		if (opts.outWidth > width || opts.outHeight > height) {
			// The larger ratio is used so that both sides fit: 4000x3000 into 800x600 gives max(5,
			// 5) = 5. The decoder may round inSampleSize down to a power of two, so the result can
			// be larger than the bounds.
			scale = (int) Math.ceil(Math.max(opts.outWidth / width, opts.outHeight / height));
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = scale;
		opts.inPreferredConfig = "png".equalsIgnoreCase(format) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(path, opts);
	}

	/**
	 * 相机原图是横向的：转 90 度成竖向；前置摄像头（mirror）转 270 度并左右翻转，与预览一致。
	 */
	public static Bitmap changeRoate(Bitmap bitmap, boolean mirror) {
		Matrix matrix = new Matrix();
		if (mirror) {
			matrix.postRotate(270);
			// The scale is applied after the rotation, so the flip is horizontal in the
			// already-rotated frame.
			matrix.postScale(-1, 1);
		} else {
			matrix.postRotate(90);
		}
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// createBitmap can hand back the same object, and recycling it then would destroy the
		// result.
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	/** 媒体库 Uri 对应的文件路径；file Uri 直接取路径 */
	public static String getPicPathFromUri(Uri uri, Context context) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		// Only the DATA column is queried; a null cursor or an empty result leaves path as null.
		Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	/** 按各行高度之和设置 ListView 的高度，用于嵌在 ScrollView 里的列表 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
			// natural height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, so there is one fewer divider than there are rows.
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/** 存到应用的图片目录 */
	public String createFile(Bitmap bitmap, Context context) {
		return createFile(bitmap, context, FileManager.getImageCacheDirPath(context));
	}

	/**
	 * 压缩成不超过 200K 的 jpg 存到 dirPath，文件名为当前毫秒数；返回文件路径，失败返回 null。
	 */
	public String createFile(Bitmap bitmap, Context context, String dirPath) {
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
		// Quality goes 100, 90, and so on, and stops at 10 even if the output is still over the
		// cap. That allows at most nine recompressions.
		while (bos.size() > MAX_UPLOAD_SIZE && quality > 10) {
			quality -= 10;
			bos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(bos.toByteArray());
			} finally {
				// Closing in finally releases the stream even when the write fails; that
				// IOException still reaches the catch, and the method returns null.
				out.close();
			}
		} catch (IOException e) {
			AppLog.e("ImageUtil", "保存图片失败：" + e);
			return null;
		}
		return file.getPath();
	}
}
