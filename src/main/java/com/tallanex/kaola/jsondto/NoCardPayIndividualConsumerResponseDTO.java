/*
 * Reply for a card-less consumer payment. It adds order number, reference, pay amount, trading
 * time and merchant name as Strings to what BaseResponseDTO carries.
 */
package com.tallanex.kaola.jsondto;

/**
 * 无卡支付 返回; 取验证码时 retCode 42 为成功
 */
public class NoCardPayIndividualConsumerResponseDTO extends BaseResponseDTO {
	private String orderNumber;
	/**
	 * NoCardPaymentConsumerInterfaceRequestDTO has fields with the same names, reference and
	 * orderNumber.
	 */
	private String reference;
	private String payAmount;
	private String tradingHours;
	/**
	 * The spelling merchatName matches PayCreditCardAccountResponseDTO and
	 * PersonalPaymentConsumptionResponseDTO, and renaming it in one class breaks that match.
	 */
	private String merchatName;

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getTradingHours() {
		return tradingHours;
	}

	public void setTradingHours(String tradingHours) {
		this.tradingHours = tradingHours;
	}

	public String getMerchatName() {
		return merchatName;
	}

	public void setMerchatName(String merchatName) {
		this.merchatName = merchatName;
	}
}
