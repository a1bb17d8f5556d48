/*
 * Wraps runtime permission requests for one activity. requestPermissions checks each permission
 * and either reports success at once or asks the system for the missing ones.
 * onRequestPermissionsResult splits the system's answer into granted and denied lists for the
 * callbacks.
 */
package com.tallanex.kaola.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限：检查、申请，并把结果交给 PermissionCallbacks。
 * 页面的 onRequestPermissionsResult 需转给本类的同名方法。
 */
public class PermissionTools {

	private Activity mActivity;
	private PermissionCallbacks mCallbacks;

	public PermissionTools(Activity activity, PermissionCallbacks callbacks) {
		mActivity = activity;
		mCallbacks = callbacks;
	}

	/** 已全部授予时直接回调 onPermissionsGranted，否则向系统申请未授予的 */
	public void requestPermissions(int requestCode, String... perms) {
		List<String> denied = new ArrayList<String>();
		for (String perm : perms) {
			if (ContextCompat.checkSelfPermission(mActivity, perm) != PackageManager.PERMISSION_GRANTED) {
				denied.add(perm);
			}
		}
		if (denied.isEmpty()) {
			// Reports the full requested list synchronously, also when perms is empty.
			mCallbacks.onPermissionsGranted(requestCode, Arrays.asList(perms));
		} else {
			// Only missing permissions are requested, so the later result lists leave out ones
			// already held.
			ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[denied.size()]), requestCode);
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		List<String> granted = new ArrayList<String>();
		List<String> denied = new ArrayList<String>();
		// Android can deliver empty arrays when the request is interrupted, and then neither
		// callback runs.
		for (int i = 0; i < permissions.length; i++) {
			if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				granted.add(permissions[i]);
			} else {
				denied.add(permissions[i]);
			}
		}
		// Granted is reported before denied; a mixed answer triggers both calls with the same
		// requestCode.
		if (!granted.isEmpty()) {
			mCallbacks.onPermissionsGranted(requestCode, granted);
		}
		if (!denied.isEmpty()) {
			mCallbacks.onPermissionsDenied(requestCode, denied);
		}
	}
}
