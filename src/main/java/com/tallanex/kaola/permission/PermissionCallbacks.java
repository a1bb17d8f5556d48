/*
 * Receives a request code with the permission names split by outcome; one request can produce both
 * calls.
 */
package com.tallanex.kaola.permission;

import java.util.List;

/**
 * 运行时权限申请的结果回调。
 */
public interface PermissionCallbacks {

	void onPermissionsGranted(int requestCode, List<String> perms);

	void onPermissionsDenied(int requestCode, List<String> perms);
}
