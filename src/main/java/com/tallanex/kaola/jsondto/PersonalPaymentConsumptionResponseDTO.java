/*
 * Reply for a card consumption payment. It adds order number, trading time, merchant name,
 * balance, card number, pay amount, amount and a sales-slip path to BaseResponseDTO, each as a
 * String.
 */
package com.tallanex.kaola.jsondto;

public class PersonalPaymentConsumptionResponseDTO extends BaseResponseDTO {
	private String orderNumber;
	private String tradingHours;
	private String merchatName;
	/**
	 * balanceAmount has its own field beside payAmount and amount, and nothing here ties it to
	 * them.
	 */
	private String balanceAmount;// 余额查询
	private String cardNo;
	/**
	 * payAmount and amount are separate Strings with no rule linking them here.
	 */
	private String payAmount;
	private String amount;
	/**
	 * The path is kept as a String, and no check is made that it points anywhere.
	 */
	private String salesSlipPath;// 签购单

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

	public String getBalanceAmount() {
		return balanceAmount;
	}

	public void setBalanceAmount(String balanceAmount) {
		this.balanceAmount = balanceAmount;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getSalesSlipPath() {
		return salesSlipPath;
	}

	public void setSalesSlipPath(String salesSlipPath) {
		this.salesSlipPath = salesSlipPath;
	}
}
