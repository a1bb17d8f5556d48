/*
 * A request for a card-less payment that holds amount, order id, mobile phone and reason as
 * Strings, with the card and holder details nested in a NoCardPaymentConsumerInterfaceRequestDTO.
 */
package com.tallanex.kaola.jsondto;

public class PersonalPaymentWithoutCardRequestDTO {
	private String amount;
	private String orderId;
	private String mobilePhone;
	private String reason;
	/**
	 * setDto keeps the caller's object reference, so later changes to that object show here, and a
	 * null dto is accepted.
	 */
	private NoCardPaymentConsumerInterfaceRequestDTO dto;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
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

	public NoCardPaymentConsumerInterfaceRequestDTO getDto() {
		return dto;
	}

	public void setDto(NoCardPaymentConsumerInterfaceRequestDTO dto) {
		this.dto = dto;
	}
}
