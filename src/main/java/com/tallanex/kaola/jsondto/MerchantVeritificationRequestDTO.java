/*
 * Pairs a mobile phone number with a message authentication code, both Strings with no checks.
 * NoRealNameZXBean holds the same two fields plus a version.
 */
package com.tallanex.kaola.jsondto;

public class MerchantVeritificationRequestDTO {

	private String mobilePhone;
	private String messageAuthenticationCode;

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
