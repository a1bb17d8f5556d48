/*
 * Lazily created singleton, built under the class lock so concurrent first calls share one
 * instance.
 */
package com.tallanex.kaola.utils;

import android.content.Context;

/**
 * 界面工具单例，保存应用的 Context。
 */
public class DRUiUtility {

	private static DRUiUtility uiUtility;
	private Context mContext;

	public static synchronized DRUiUtility getUiUtilityInstance() {
		if (uiUtility == null) {
			uiUtility = new DRUiUtility();
		}
		return uiUtility;
	}

	public void setContext(Context context) {
		// Keeps only the application context, so an Activity passed in is not retained.
		mContext = context.getApplicationContext();
	}
}
