/*
 * Decodes a local image file, shrunk toward the screen width, into an ImageView that fills a black
 * full-screen popup. Tapping the image dismisses it.
 */
package com.tallanex.kaola.widget;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * 全屏查看一张本地照片，点击任意处关闭。
 */
public class ShowPhotoPopup extends PopupWindow {

	public ShowPhotoPopup(Activity context, String path) {
		super(context);
		// 按屏幕宽度缩小解码，避免大图占用过多内存
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only reads the image size into outWidth, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// This is the integer ratio of image width to screen width, never below 1. For example,
		// 4000 px over 1080 px gives 3.
		options.inSampleSize = Math.max(1, options.outWidth / Math.max(1, screenWidth));
		options.inJustDecodeBounds = false;
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(imageView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xFF000000));
	}
}
