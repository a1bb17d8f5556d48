/*
 * Adds a mercId, password, balance, bank card and order number to the base response, all strings
 * with plain accessors.
 */
package com.tallanex.kaola.jsondto;

public class VipDrawDTO extends BaseResponseDTO {
	private String mercId;
	private String passWord;
	/**
	 * The balance is text, so any amount check or arithmetic needs parsing; an unset balance is
	 * null, not zero.
	 */
	private String balance;
	private String bankCard;
	private String orderNumber;

	public String getMercId() {
		return mercId;
	}

	public void setMercId(String mercId) {
		this.mercId = mercId;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getBankCard() {
		return bankCard;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
}
