/*
 * A notice with a close flag, text content, a picture URL and a target URL. It implements
 * Serializable, and MerchantLoginResponseDTO uses it both as cpmNotice and inside homePageNotice.
 */
package com.tallanex.kaola.jsondto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 公告
 */
public class PmsAppNotice implements Serializable {
	/**
	 * close is a BigDecimal, so compare it with compareTo, because equals treats 0 and 0.0 as
	 * different values.
	 */
	private BigDecimal close;// 0 可关闭
	private String content;
	private String picUrl;
	private String targetUrl;

	public BigDecimal getClose() {
		return close;
	}

	public void setClose(BigDecimal close) {
		this.close = close;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
