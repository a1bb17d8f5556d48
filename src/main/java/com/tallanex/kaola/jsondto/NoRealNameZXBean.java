/*
 * Holds a version, a mobile phone number and a message authentication code, all Strings with
 * getters and setters. It does not extend BaseResponseDTO, and apart from the version its fields
 * match MerchantVeritificationRequestDTO.
 */
package com.tallanex.kaola.jsondto;

public class NoRealNameZXBean {
	private String version;
	private String mobilePhone;
	private String messageAuthenticationCode;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getMessageAuthenticationCode() {
		return messageAuthenticationCode;
	}

	public void setMessageAuthenticationCode(String messageAuthenticationCode) {
		this.messageAuthenticationCode = messageAuthenticationCode;
	}
}
