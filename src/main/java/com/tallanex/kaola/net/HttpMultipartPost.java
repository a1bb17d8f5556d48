/*
 * Uploads files and text fields as a hand-built multipart/form-data POST to the constructor's URL,
 * ignoring execute's arguments. onPreExecute shows the shared HProgress indicator. doInBackground
 * writes the parts for each list entry, closes the body with the final boundary and reads a 200
 * response as UTF-8. onPostExecute dismisses the indicator and passes that text to the subclass's
 * handleResult, or null on any other status or error.
 */
package com.tallanex.kaola.net;

import android.content.Context;
import android.os.AsyncTask;

import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.HProgress;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * multipart 上传：list 中含 "path" 的项为文件（文件名取 "name"），其余项的键值作为表单字段。
 */
public abstract class HttpMultipartPost extends AsyncTask<String, Integer, String> {

	private static final String TAG = "HttpMultipartPost";
	/**
	 * Each delimiter is "--" plus this value, so every part starts with six dashes, and the body
	 * ends with the same line followed by "--".
	 */
	private static final String BOUNDARY = "----KaolaFormBoundary";

	private Context context;
	private List<Map<String, String>> list;
	private String url;
	private String fieldName;

	public HttpMultipartPost(Context context, List<Map<String, String>> list, String url) {
		// Without an explicit name, every file part uses the form field "file".
		this(context, list, url, "file");
	}

	public HttpMultipartPost(Context context, List<Map<String, String>> list, String url, String fieldName) {
		this.context = context;
		this.list = list;
		this.url = url;
		this.fieldName = fieldName;
	}

	@Override
	protected void onPreExecute() {
		HProgress.show(context, "正在上传...");
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			try {
				for (Map<String, String> map : list) {
					// Null entries are skipped instead of failing the upload.
					if (map == null) {
						continue;
					}
					// A map with "path" becomes one file part, and its other keys except "name"
					// are not sent; all file parts share fieldName.
					if (map.containsKey("path")) {
						File file = new File(map.get("path"));
						String name = map.get("name") != null ? map.get("name") : file.getName();
						out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fieldName
								+ "\"; filename=\"" + name + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
								.getBytes("UTF-8"));
						InputStream in = new FileInputStream(file);
						try {
							byte[] buf = new byte[4096];
							int n;
							while ((n = in.read(buf)) != -1) {
								out.write(buf, 0, n);
							}
						} finally {
							in.close();
						}
						out.write("\r\n".getBytes("UTF-8"));
					} else {
						// Each entry becomes its own text part, so {"id": "7"} yields a part named
						// id whose body is 7; a null value is written as the text "null" by string
						// concatenation.
						for (Map.Entry<String, String> entry : map.entrySet()) {
							out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
									+ "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
						}
					}
				}
				out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			} finally {
				// Closing completes the request body before the response code is read.
				out.close();
			}
			// Any non-200 status, other 2xx codes included, yields null without reading the body.
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			AppLog.e(TAG, "上传失败：" + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		HProgress.dismiss();
		handleResult(result);
	}

	protected abstract void handleResult(String result);
}
