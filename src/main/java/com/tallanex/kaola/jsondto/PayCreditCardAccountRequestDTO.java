/*
 * Request body for paying a credit card from an account: the amount, the card number and a pay
 * amount. It also carries a payment password and an SMS verification code used for combined
 * payment.
 */
package com.tallanex.kaola.jsondto;

public class PayCreditCardAccountRequestDTO {

	/**
	 * amount and payAmount are separate fields that callers set independently; nothing here keeps
	 * them in step.
	 */
	private String amount;
	private String creditCardNumber;
	private String payAmount;
	
	private String payPassword;  //	String	支付密码 	集合支付使用
	private String messageAuthenticationCode;  //	String	短信验证码 	集合支付使用
	
	
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getCreditCardNumber() {
		return creditCardNumber;
	}
	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}
	public String getPayAmount() {
		return payAmount;
	}
	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}
	public String getPayPassword() {
		return payPassword;
	}
	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}
	public String getMessageAuthenticationCode() {
		return messageAuthenticationCode;
	}
	public void setMessageAuthenticationCode(String messageAuthenticationCode) {
		this.messageAuthenticationCode = messageAuthenticationCode;
	}
	
	
}
