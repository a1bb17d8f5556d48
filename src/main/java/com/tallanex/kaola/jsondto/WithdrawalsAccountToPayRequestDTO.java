/*
 * Gathers amount, verification, card, password, order and status strings for one request; every
 * field is independent and stored as given.
 */
package com.tallanex.kaola.jsondto;

public class WithdrawalsAccountToPayRequestDTO {
	private String amount;// 到账金额(元), withdrawalsAccountToMiaoshua
	/**
	 * amount and ammount are separate fields with separate accessors; setting one leaves the other
	 * null, so a reader must pick the one its operation fills.
	 */
	private String ammount;// withdrawalsAccountToPay
	private String messageAuthenticationCode;
	/**
	 * Arrival time and amounts are text, so parsing and unit handling happen outside this class.
	 */
	private String toAccountTime;// 到账时间
	private String bankCardNumber;
	private String payPassword;
	private String orderNumber;// 订单id
	/**
	 * redPacketStatus is a string, so absent means null rather than any default state.
	 */
	private String redPacketStatus;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmmount() {
		return ammount;
	}

	public void setAmmount(String ammount) {
		this.ammount = ammount;
	}

	public String getMessageAuthenticationCode() {
		return messageAuthenticationCode;
	}

	public void setMessageAuthenticationCode(String messageAuthenticationCode) {
		this.messageAuthenticationCode = messageAuthenticationCode;
	}

	public String getToAccountTime() {
		return toAccountTime;
	}

	public void setToAccountTime(String toAccountTime) {
		this.toAccountTime = toAccountTime;
	}

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getRedPacketStatus() {
		return redPacketStatus;
	}

	public void setRedPacketStatus(String redPacketStatus) {
		this.redPacketStatus = redPacketStatus;
	}
}
