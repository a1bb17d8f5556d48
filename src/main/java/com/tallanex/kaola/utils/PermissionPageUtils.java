/*
 * Opens the system application-details settings screen for this app, using the Activity given at
 * construction to start it.
 */
package com.tallanex.kaola.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统权限设置页。
 */
public class PermissionPageUtils {

	private Activity mActivity;

	public PermissionPageUtils(Activity activity) {
		mActivity = activity;
	}

	public void jumpPermissionPage() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The package URI tells Settings which app's details page to show.
		intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
		mActivity.startActivity(intent);
	}
}
