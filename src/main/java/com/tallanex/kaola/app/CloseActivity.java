/*
 * Keeps a static registry of activities so that close can finish them all at once and then empty
 * the list.
 */
package com.tallanex.kaola.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组流程中的页面（认证、付款、办理等）：打开时 add，流程结束或返回时 close 一起关掉。
 */
public class CloseActivity {

	private static List<Activity> activityList = new ArrayList<Activity>();

	public static void add(Activity activity) {
		activityList.add(activity);
	}

	/** 关闭登记的所有页面；context 为页面时也关掉它 */
	public static void close(Context context) {
		for (Activity activity : activityList) {
			// Activities already finishing are skipped instead of being finished twice.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Clearing the list drops the references, so finished activities are not kept alive by the
		// static field.
		activityList.clear();
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
