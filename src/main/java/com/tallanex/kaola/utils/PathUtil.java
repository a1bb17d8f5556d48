/*
 * Fixed external-storage paths for the app, resolved once when the class loads; each ends with a
 * slash so that names can be appended directly.
 */
package com.tallanex.kaola.utils;

import android.os.Environment;

/**
 * 应用在 SD 卡上的目录：日志及意见反馈打包的文件。
 */
public class PathUtil {

	public static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/kaola/";
	public static final String APP_LOG_PATH = ROOT + "log/";
}
