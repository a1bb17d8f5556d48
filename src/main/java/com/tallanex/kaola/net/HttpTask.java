/*
 * Sends a URL-encoded form POST and returns the reply wrapped as an Apache HttpResponse.
 * getRequestStreambyPOST encodes params and posts them with 30-second connect and read timeouts.
 * It reads the whole reply into memory and copies status, body, content type and headers into a
 * BasicHttpResponse. getRequestbyPOST calls it, turns only a 200 reply into a string and returns
 * null otherwise.
 */
package com.tallanex.kaola.net;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 以表单 POST 参数到 baseUrl + action。
 */
public class HttpTask {

	public String getRequestbyPOST(String baseUrl, String action, Map<String, String> params) throws Exception {
		HttpResponse response = getRequestStreambyPOST(baseUrl, action, params);
		if (response.getStatusLine().getStatusCode() != 200) {
			return null;
		}
		// EntityUtils uses the charset declared in the reply's Content-Type when there is one and
		// falls back to UTF-8.
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}

	public HttpResponse getRequestStreambyPOST(String baseUrl, String action, Map<String, String> params)
			throws Exception {
		StringBuilder form = new StringBuilder();
		// Null params send an empty body; pairs follow the map's iteration order, and a null value
		// is sent as an empty string.
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				// URLEncoder turns a space into "+", so {"a": "1 2"} encodes as a=1+2.
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(ActionOfUrl.getURL(baseUrl, action)).openConnection();
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(30000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();

		int code = conn.getResponseCode();
		// Codes of 400 and above expose their body only through the error stream, which may be
		// null and then leaves the entity empty.
		InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				body.write(buf, 0, n);
			}
			in.close();
		}
		BasicHttpResponse response = new BasicHttpResponse(
				new BasicStatusLine(HttpVersion.HTTP_1_1, code, conn.getResponseMessage()));
		ByteArrayEntity entity = new ByteArrayEntity(body.toByteArray());
		entity.setContentType(conn.getContentType());
		response.setEntity(entity);
		for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
			// HttpURLConnection reports the status line under a null key; skipping it keeps only
			// real headers.
			if (header.getKey() != null) {
				for (String value : header.getValue()) {
					response.addHeader(header.getKey(), value);
				}
			}
		}
		return response;
	}
}
