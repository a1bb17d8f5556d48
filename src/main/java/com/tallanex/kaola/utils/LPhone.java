/*
 * Static device helpers: screen width in pixels from the current display metrics, dp-to-pixel
 * conversion handed to DensityUtil, and whether external storage is mounted read-write.
 */
package com.tallanex.kaola.utils;

import android.content.Context;
import android.os.Environment;

/**
 * 手机信息：屏幕宽度、dp 换算、SD 卡状态。
 */
public class LPhone {

	private Context mContext;

	public LPhone(Context context) {
		mContext = context;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dp2px(Context context, float dpValue) {
		return DensityUtil.dp2px(context, dpValue);
	}

	/** SD 卡是否可读写 */
	public static boolean sdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
