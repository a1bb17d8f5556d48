/*
 * Asks for one bill by orderId plus tradeCode. Both are Strings, and nothing here checks that
 * either one is set.
 */
package com.tallanex.kaola.jsondto;

public class MyBillDetailsRequestDTO {

	private String orderId;
	private String tradeCode;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}
}
