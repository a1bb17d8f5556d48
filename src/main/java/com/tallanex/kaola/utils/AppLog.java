/*
 * Static logging front end with three global switches. i and d reach Logcat only when
 * LOG_OPEN_DEBUG is on, while e always does. Every message is also buffered when LOG_OTHER_TMP is
 * on. getLog moves that buffer into the all.log file through point, which writes only when
 * LOG_OPEN_POINT is on. Errors and events can also be forwarded to MobclickAgent.
 */
package com.tallanex.kaola.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志：打印到 Logcat；打开记录时写入 PathUtil.APP_LOG_PATH 下的日志文件，供意见反馈打包上传。
 */
public class AppLog {

	public static boolean LOG_OPEN_DEBUG = true;
	/** 写日志文件 */
	public static boolean LOG_OPEN_POINT = false;
	/** 暂存本次操作的日志，getLog 时写入文件 */
	public static boolean LOG_OTHER_TMP = false;

	/**
	 * Fixed when the class loads, from PathUtil.APP_LOG_PATH plus "all.log".
	 */
	public static final String PATH_LOG_All = PathUtil.APP_LOG_PATH + "all.log";

	/**
	 * Shared by all threads, so every access locks it.
	 */
	private static final StringBuilder TMP = new StringBuilder();

	public static void i(String tag, String msg) {
		if (LOG_OPEN_DEBUG) {
			Log.i(tag, String.valueOf(msg));
		}
		keep(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (LOG_OPEN_DEBUG) {
			Log.d(tag, String.valueOf(msg));
		}
		keep(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
		keep(tag, msg);
	}

	/**
	 * Buffers messages even when Logcat skipped them because LOG_OPEN_DEBUG is off.
	 */
	private static void keep(String tag, String msg) {
		if (LOG_OTHER_TMP) {
			synchronized (TMP) {
				TMP.append(tag).append(": ").append(msg).append('\n');
			}
		}
	}

	/** 把暂存的日志写入日志文件 */
	public static void getLog() {
		String text;
		synchronized (TMP) {
			// Copies and clears under the lock, so messages logged during the file write go into
			// the next batch.
			text = TMP.toString();
			TMP.setLength(0);
		}
		if (text.length() > 0) {
			// When LOG_OPEN_POINT is off, the buffered text is dropped, since the buffer was
			// already cleared.
			point(PATH_LOG_All, "", text);
		}
	}

	public static void point(String path, String tag, String msg) {
		if (!LOG_OPEN_POINT) {
			return;
		}
		try {
			createDipPath(path);
			// true means append, so the file keeps growing across calls.
			FileWriter writer = new FileWriter(path, true);
			try {
				String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
				writer.write(time + " " + tag + " " + msg + "\n");
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			Log.e("AppLog", "写日志失败：" + e);
		}
	}

	/** 建立文件及其上级目录 */
	public static void createDipPath(String path) {
		File file = new File(path);
		File dir = file.getParentFile();
		// mkdirs also builds missing ancestors; createNewFile does nothing when the file already
		// exists.
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			Log.e("AppLog", "建立文件失败：" + e);
		}
	}

	/** 上报错误信息到统计 */
	public static void umeng(Context context, String msg) {
		MobclickAgent.reportError(context, msg);
	}

	public static void umengOnEvent(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}
}
