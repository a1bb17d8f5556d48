/*
 * Reads this app's PackageInfo: the static version name comes from the application instance, the
 * version code from the constructor's context, and a missing package yields "" or 0 instead of an
 * exception.
 */
package com.tallanex.kaola.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tallanex.kaola.app.InitApplication;

/**
 * 应用版本信息。
 */
public class ConfigManager {

	private Context context;

	public ConfigManager(Context context) {
		this.context = context;
	}

	public static String getVersionName() {
		PackageInfo info = packageInfo(InitApplication.getInstance());
		return info == null ? "" : info.versionName;
	}

	public int getVersionCode() {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
