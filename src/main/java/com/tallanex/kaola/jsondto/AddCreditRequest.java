package com.tallanex.kaola.jsondto;

/**
 * Bean for a credit card submission holding clrMerc, cvn2, an expiry period, mobile phone, mercId,
 * a message authentication code string and a picture URL. Unlike most beans in this package, it
 * extends nothing and is not Serializable.
 */
public class AddCreditRequest {

	private String clrMerc;// 卡号
	/**
	 * Kept as a String so leading zeros survive; stored as given.
	 */
	private String cvn2;
	private String mobilePhone;
	private String mercId;
	/**
	 * Stored as given; this class neither computes nor verifies it.
	 */
	private String messageAuthenticationCode;
	private String period;// 有效期
	private String picUrl;

	public String getClrMerc() {
		return clrMerc;
	}

	public void setClrMerc(String clrMerc) {
		this.clrMerc = clrMerc;
	}

	public String getCvn2() {
		return cvn2;
	}

	public void setCvn2(String cvn2) {
		this.cvn2 = cvn2;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getMercId() {
		return mercId;
	}

	public void setMercId(String mercId) {
		this.mercId = mercId;
	}

	public String getMessageAuthenticationCode() {
		return messageAuthenticationCode;
	}

	public void setMessageAuthenticationCode(String messageAuthenticationCode) {
		this.messageAuthenticationCode = messageAuthenticationCode;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
