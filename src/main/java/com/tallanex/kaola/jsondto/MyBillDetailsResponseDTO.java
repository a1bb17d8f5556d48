/*
 * Describes one bill in full. It extends BaseResponseDTO and adds twenty-two String fields that
 * cover the trade, the amounts, the bank card and payee, and fields named for prepaid, phone and
 * withdrawal cases. Each is a plain property that stays null until set, and nothing forces any of
 * them to be filled.
 */
package com.tallanex.kaola.jsondto;

public class MyBillDetailsResponseDTO extends BaseResponseDTO {

	private String orderId;
	private String tradeType;
	/**
	 * The time is a String that this class neither parses nor formats.
	 */
	private String tradeTime;
	/**
	 * tradeStatus and statusCode are separate Strings with no link kept between them, so a caller
	 * that reads both must set both.
	 */
	private String tradeStatus;
	private String statusCode;
	private String paymentType;
	/**
	 * payAmount and amount are both amounts held as Strings. They need parsing before any
	 * arithmetic, and no rule here ties one to the other.
	 */
	private String payAmount;
	private String amount;
	private String mercName;
	private String bankName;
	private String bankCardName;
	/**
	 * shortBankCardNumber and cardNo are independent fields, and setting one never fills the
	 * other.
	 */
	private String shortBankCardNumber;
	private String cardNo;
	private String payeeName;
	private String reasonOfPayment;
	private String busInfo;
	/**
	 * url is a plain String, and it is not checked for form.
	 */
	private String url;
	private String prepaidComeOnCardCompany;
	private String comeOnKaka;
	private String prepaidPhoneNumber;
	private String phoneNumberType;
	/**
	 * withdrawalStatus is kept apart from tradeStatus, and neither is set from the other.
	 */
	private String withdrawalStatus;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getTradeStatus() {
		return tradeStatus;
	}

	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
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

	public String getMercName() {
		return mercName;
	}

	public void setMercName(String mercName) {
		this.mercName = mercName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankCardName() {
		return bankCardName;
	}

	public void setBankCardName(String bankCardName) {
		this.bankCardName = bankCardName;
	}

	public String getShortBankCardNumber() {
		return shortBankCardNumber;
	}

	public void setShortBankCardNumber(String shortBankCardNumber) {
		this.shortBankCardNumber = shortBankCardNumber;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public String getReasonOfPayment() {
		return reasonOfPayment;
	}

	public void setReasonOfPayment(String reasonOfPayment) {
		this.reasonOfPayment = reasonOfPayment;
	}

	public String getBusInfo() {
		return busInfo;
	}

	public void setBusInfo(String busInfo) {
		this.busInfo = busInfo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPrepaidComeOnCardCompany() {
		return prepaidComeOnCardCompany;
	}

	public void setPrepaidComeOnCardCompany(String prepaidComeOnCardCompany) {
		this.prepaidComeOnCardCompany = prepaidComeOnCardCompany;
	}

	public String getComeOnKaka() {
		return comeOnKaka;
	}

	public void setComeOnKaka(String comeOnKaka) {
		this.comeOnKaka = comeOnKaka;
	}

	public String getPrepaidPhoneNumber() {
		return prepaidPhoneNumber;
	}

	public void setPrepaidPhoneNumber(String prepaidPhoneNumber) {
		this.prepaidPhoneNumber = prepaidPhoneNumber;
	}

	public String getPhoneNumberType() {
		return phoneNumberType;
	}

	public void setPhoneNumberType(String phoneNumberType) {
		this.phoneNumberType = phoneNumberType;
	}

	public String getWithdrawalStatus() {
		return withdrawalStatus;
	}

	public void setWithdrawalStatus(String withdrawalStatus) {
		this.withdrawalStatus = withdrawalStatus;
	}
}
