/*
 * Builds directory paths in app-specific storage and creates them on demand; getRootPath prefers
 * external storage, while the InPhone variants always use internal storage.
 */
package com.tallanex.kaola.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 应用的存储目录：外部存储上的应用目录，不可用时用手机内部空间。路径均以 "/" 结尾。
 */
public class FileManager {

	private static final String IMAGE_CACHE = "image/";

	public static String getRootPath(Context context) {
		File dir = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is not available.
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return dir.getPath() + "/";
	}

	public static String getImageCacheDirPath(Context context) {
		return getRootPath(context) + IMAGE_CACHE;
	}

	/** 手机内部空间的图片目录 */
	public static String getImageCacheDirPathInPhone(Context context) {
		return context.getFilesDir().getPath() + "/" + IMAGE_CACHE;
	}

	public static File initCreatImageCacheDir(Context context) throws IOException {
		return createDir(getImageCacheDirPath(context));
	}

	public static File initCreatImageCacheDirInPhone(Context context) throws IOException {
		return createDir(getImageCacheDirPathInPhone(context));
	}

	private static File createDir(String path) throws IOException {
		File dir = new File(path);
		// An existing directory is returned as is; IOException is thrown only when the directory
		// is absent and mkdirs fails.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("无法创建目录 " + path);
		}
		return dir;
	}
}
