/*
 * Phone payment reply with mobile number, amount, trading time and order number as Strings. It has
 * the same four fields as PayPhoneConsumptionResponseDTO, but the two share no type, so a change
 * to one is not seen in the other.
 */
package com.tallanex.kaola.jsondto;

public class PayPhoneAccountResponseDTO extends BaseResponseDTO {
	private String mobilePhone;
	private String amount;
	private String tradingHours;
	private String orderNumber;

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTradingHours() {
		return tradingHours;
	}

	public void setTradingHours(String tradingHours) {
		this.tradingHours = tradingHours;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
}
