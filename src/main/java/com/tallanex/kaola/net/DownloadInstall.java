/*
 * Downloads the URL given to execute into kaola.apk under the app's files directory and hands the
 * file to the system installer. onPreExecute shows a non-cancellable 0–100 progress dialog.
 * doInBackground streams the body to disk and publishes percentages. onPostExecute dismisses the
 * dialog and either shows a failure toast (null file) or launches the install intent. The dialog
 * created before the download is the state the three callbacks share.
 */
package com.tallanex.kaola.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;

import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版安装包：显示下载进度，存到应用的文件目录，完成后交给系统安装。
 */
public class DownloadInstall extends AsyncTask<String, Integer, File> {

	private static final String TAG = "DownloadInstall";

	private Activity mActivity;
	private ProgressDialog mDialog;

	public DownloadInstall(Activity activity) {
		mActivity = activity;
	}

	@Override
	protected void onPreExecute() {
		mDialog = new ProgressDialog(mActivity);
		mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mDialog.setMessage("正在下载新版本...");
		mDialog.setCancelable(false);
		mDialog.setMax(100);
		mDialog.show();
	}

	@Override
	protected File doInBackground(String... params) {
		// External app storage can be unavailable (null), so the internal files directory is the
		// fallback; the same file name is overwritten on every run.
		File dir = mActivity.getExternalFilesDir(null);
		if (dir == null) {
			dir = mActivity.getFilesDir();
		}
		File apk = new File(dir, "kaola.apk");
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(params[0]).openConnection();
			// This is -1 when the server sends no length; then no progress is published and the
			// bar stays at 0.
			int total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(apk);
			byte[] buf = new byte[8192];
			int len;
			long done = 0;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
				done += len;
				if (total > 0) {
					// done is a long, so done * 100 cannot overflow on large files; for example
					// 1,250,000 of 5,000,000 bytes publishes 25.
					publishProgress((int) (done * 100 / total));
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			return apk;
		} catch (Exception e) {
			AppLog.e(TAG, "下载失败：" + e);
			return null;
		} finally {
			closeQuietly(out);
			closeQuietly(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Ignores null and close errors, so cleanup in finally never replaces the method's result.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		mDialog.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(File apk) {
		mDialog.dismiss();
		if (apk == null) {
			AppToast.showLongText(mActivity, "下载失败，请稍后重试");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The authority must match a FileProvider declared for this package whose paths cover the
		// chosen directory, or getUriForFile throws.
		Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", apk);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// The read grant lets the installer open the content URI; NEW_TASK starts it as its own
		// task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		mActivity.startActivity(intent);
	}
}
