/*
 * Reply for a credit-card payment. It adds merchant name, pay amount, order number, trading time
 * and card number as Strings to BaseResponseDTO. Amount and time are stored exactly as set, with
 * no formatting here.
 */
package com.tallanex.kaola.jsondto;

public class PayCreditCardAccountResponseDTO extends BaseResponseDTO {
	private String merchatName;
	private String payAmount;
	private String orderNumber;
	private String tradingHours;
	private String cardNo;

	public String getMerchatName() {
		return merchatName;
	}

	public void setMerchatName(String merchatName) {
		this.merchatName = merchatName;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getTradingHours() {
		return tradingHours;
	}

	public void setTradingHours(String tradingHours) {
		this.tradingHours = tradingHours;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
}
