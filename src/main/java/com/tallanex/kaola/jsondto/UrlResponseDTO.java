/*
 * Adds a single targetUrl string to the base response, null until set.
 */
package com.tallanex.kaola.jsondto;

public class UrlResponseDTO extends BaseResponseDTO {
	private String targetUrl;

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
