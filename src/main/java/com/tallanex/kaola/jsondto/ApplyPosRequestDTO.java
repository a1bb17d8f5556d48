package com.tallanex.kaola.jsondto;

/**
 * Bean for a POS request: address, merchant name, agent number, phone number and order number, all
 * Strings set one at a time. It extends nothing, is not Serializable, and validates no field.
 */
public class ApplyPosRequestDTO {

	private String address;
	private String merchantName;
	private String agentNumber;
	private String phoneNum;
	private String orderNum;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
}
