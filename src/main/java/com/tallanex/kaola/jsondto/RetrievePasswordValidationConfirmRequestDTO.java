/*
 * Groups a mobile phone, a crpIdNo and a message authentication code into one object; none is
 * checked here, so format and presence checks rest with whoever reads it.
 */
package com.tallanex.kaola.jsondto;

public class RetrievePasswordValidationConfirmRequestDTO {
	private String mobilePhone;
	private String crpIdNo;
	private String messageAuthenticationCode;

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getCrpIdNo() {
		return crpIdNo;
	}

	public void setCrpIdNo(String crpIdNo) {
		this.crpIdNo = crpIdNo;
	}

	public String getMessageAuthenticationCode() {
		return messageAuthenticationCode;
	}

	public void setMessageAuthenticationCode(String messageAuthenticationCode) {
		this.messageAuthenticationCode = messageAuthenticationCode;
	}
}
