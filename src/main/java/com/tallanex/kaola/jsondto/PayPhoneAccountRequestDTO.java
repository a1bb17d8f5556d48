/*
 * A phone payment request that gives face value, cost price, amount paid, minutes, product id, pay
 * password, phone number type and mobile number, each as a String. Nothing here validates them or
 * checks that they agree.
 */
package com.tallanex.kaola.jsondto;

public class PayPhoneAccountRequestDTO {
	private String amount;// 面额
	/**
	 * costprice is a third amount beside amount and payamount. This class ties none of the three
	 * together, so any check that they fit belongs to the caller.
	 */
	private String costprice;
	private String payamount;// 实付金额
	/**
	 * minutes is a String, so when unset it reads null rather than 0.
	 */
	private String minutes;
	private String prodId;
	private String payPassword;
	private String phoneNumberType;
	private String mobilePhone;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCostprice() {
		return costprice;
	}

	public void setCostprice(String costprice) {
		this.costprice = costprice;
	}

	public String getPayamount() {
		return payamount;
	}

	public void setPayamount(String payamount) {
		this.payamount = payamount;
	}

	public String getMinutes() {
		return minutes;
	}

	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}

	public String getProdId() {
		return prodId;
	}

	public void setProdId(String prodId) {
		this.prodId = prodId;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	public String getPhoneNumberType() {
		return phoneNumberType;
	}

	public void setPhoneNumberType(String phoneNumberType) {
		this.phoneNumberType = phoneNumberType;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
}
