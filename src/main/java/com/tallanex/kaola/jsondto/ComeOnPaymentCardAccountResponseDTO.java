/*
 * Response extending BaseResponseDTO with four strings: payAmount, orderNumber, tradingHours and
 * merchatName. ComeOnPaymentCardConsumptionResponseDTO declares the same four fields without
 * sharing a type with this one, so a change to one class is not reflected in the other.
 */
package com.tallanex.kaola.jsondto;

public class ComeOnPaymentCardAccountResponseDTO extends BaseResponseDTO {

	private String payAmount;
	private String orderNumber;
	private String tradingHours;
	private String merchatName;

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

	public String getMerchatName() {
		return merchatName;
	}

	public void setMerchatName(String merchatName) {
		this.merchatName = merchatName;
	}
}
