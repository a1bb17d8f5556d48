/*
 * Holds a creation name, a pay amount and an order number as strings; the amount is text, so its
 * unit and format are whatever the sender uses.
 */
package com.tallanex.kaola.jsondto;

public class WeChatPayRequestDTO {
	private String creationName;
	private String payAmount;
	private String orderNum;

	public String getCreationName() {
		return creationName;
	}

	public void setCreationName(String creationName) {
		this.creationName = creationName;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
}
