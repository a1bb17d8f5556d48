/*
 * Keeps at most one progress dialog on screen through a single static field. Each show variant
 * first dismisses the current dialog, then builds and shows a new ProgressDialog. dismiss clears
 * the field, so calling it again does nothing.
 */
package com.tallanex.kaola.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的进度框。
 */
public class HProgress {

	private static ProgressDialog dialog;

	public static void show(Context context, String msg) {
		// Only this variant puts in a default loading text when msg is null; prompt passes null
		// through unchanged.
		showDialog(context, msg == null ? "加载中..." : msg, true);
	}

	public static void prompt(Context context, String msg) {
		showDialog(context, msg, true);
	}

	public static void promptNoCancel(Context context, String msg) {
		showDialog(context, msg, false);
	}

	private static void showDialog(Context context, String msg, boolean cancelable) {
		dismiss();
		dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(cancelable);
		// Taps outside never cancel the dialog; when cancelable is true, the back key can.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
