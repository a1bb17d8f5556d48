/*
 * Carries a single feedback string, serialized by Gson under the field's own name, opinon.
 */
package com.tallanex.kaola.jsondto;

/**
 * 商户反馈请求DTO
 *
 */
public class MerchantsFeedbackRequestDTO {

	/**
	 * 意见
	 */
	private String opinon;

	public String getOpinon() {
		return opinon;
	}

	public void setOpinon(String opinon) {
		this.opinon = opinon;
	}
}
