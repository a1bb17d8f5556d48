/*
 * Toast helpers plus a double-press exit; exitSys keeps the time of the last first press in a
 * static field shared by every activity.
 */
package com.tallanex.kaola.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.tallanex.kaola.app.InitApplication;

/**
 * Toast 提示与退出应用。
 */
public class AppToast {

	private static long exitTime = 0;

	public static void showLongText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showLongText(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}

	public static void showShortText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void makeToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** 两秒内再按一次返回键退出 */
	public static void exitSys(Activity activity) {
		// exitTime starts at 0, so the first press always shows the hint; a second press within
		// 2000 ms quits, and a later one starts a new window.
		if (System.currentTimeMillis() - exitTime > 2000) {
			showShortText(activity, "再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			quitApp(activity);
		}
	}

	/** 关闭所有页面，退出应用 */
	public static void quitApp(Context context) {
		InitApplication.getInstance().exit();
	}
}
