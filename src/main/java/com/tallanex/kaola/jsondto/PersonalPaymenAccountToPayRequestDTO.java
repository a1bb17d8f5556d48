/*
 * A request to pay from an account, carrying message authentication code, order id, amount, mobile
 * phone, reason, payee and pay password, all Strings. Unlike PersonalPaymentConsumptionRequestDTO
 * and PersonalPaymentWithoutCardRequestDTO, it nests no dto. Nothing here validates the amount or
 * checks that the password is set.
 */
package com.tallanex.kaola.jsondto;

public class PersonalPaymenAccountToPayRequestDTO {
	private String messageAuthenticationCode;
	private String orderId;
	/**
	 * The amount is a String, so it must be parsed before it is used as a number.
	 */
	private String amount;
	private String mobilePhone;
	private String reason;
	private String payee;
	private String payPassword;

	public String getMessageAuthenticationCode() {
		return messageAuthenticationCode;
	}

	public void setMessageAuthenticationCode(String messageAuthenticationCode) {
		this.messageAuthenticationCode = messageAuthenticationCode;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}
}
