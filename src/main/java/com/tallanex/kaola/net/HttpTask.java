package com.tallanex.kaola.net;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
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
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}

	public HttpResponse getRequestStreambyPOST(String baseUrl, String action, Map<String, String> params)
			throws Exception {
		HttpPost post = new HttpPost(ActionOfUrl.getURL(baseUrl, action));
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}
		post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
		return HttpClients.createDefault().execute(post);
	}
}
