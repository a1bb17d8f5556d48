/*
 * An account-payment reply that adds amount, order number, trading time and shortName as Strings
 * to BaseResponseDTO. The request class names the order orderId, while this reply uses
 * orderNumber.
 */
package com.tallanex.kaola.jsondto;

public class PersonalPaymenAccountToPayResponseDTO extends BaseResponseDTO {
	private String amount;
	private String orderNumber;
	private String tradingHours;
	private String shortName;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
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

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
