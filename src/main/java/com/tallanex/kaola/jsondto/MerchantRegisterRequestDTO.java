/*
 * Holds a merchant registration request: mobile phone, password, mccCd, a message authentication
 * code and a referrer agent number, each a String with a getter and setter. No validation happens
 * here, so empty or null values pass through unchanged.
 */
package com.tallanex.kaola.jsondto;

public class MerchantRegisterRequestDTO {

	private String mobilePhone;
	private String password;
	private String mccCd;
	private String messageAuthenticationCode;
	private String refereeAgentNo;

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMccCd() {
		return mccCd;
	}

	public void setMccCd(String mccCd) {
		this.mccCd = mccCd;
	}

	public String getMessageAuthenticationCode() {
		return messageAuthenticationCode;
	}

	public void setMessageAuthenticationCode(String messageAuthenticationCode) {
		this.messageAuthenticationCode = messageAuthenticationCode;
	}

	public String getRefereeAgentNo() {
		return refereeAgentNo;
	}

	public void setRefereeAgentNo(String refereeAgentNo) {
		this.refereeAgentNo = refereeAgentNo;
	}
}
