/*
 * Request bean with five string fields: an authentication code, a pay amount, a card number, a
 * phone number and a pay password. The class stores each value verbatim and does no format
 * checking.
 */
package com.tallanex.kaola.jsondto;

public class ComeOnPaymentCardAccountRequestDTO {

	private String messageAuthenticationCode;
	/**
	 * The amount is text, so its format and decimal places are whatever the caller supplies;
	 * nothing here converts it to a number or rejects a blank.
	 */
	private String payAmount;
	private String comeOnKaka;// 加油卡号
	private String phoneNumber;
	private String payPassword;

	public String getMessageAuthenticationCode() {
		return messageAuthenticationCode;
	}

	public void setMessageAuthenticationCode(String messageAuthenticationCode) {
		this.messageAuthenticationCode = messageAuthenticationCode;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getComeOnKaka() {
		return comeOnKaka;
	}

	public void setComeOnKaka(String comeOnKaka) {
		this.comeOnKaka = comeOnKaka;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}
}
