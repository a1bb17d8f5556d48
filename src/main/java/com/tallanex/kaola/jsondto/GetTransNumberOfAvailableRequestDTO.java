/*
 * Request bean pairing a bank card number string with a primitive int businessCode, which reads as
 * 0 when never set.
 */
package com.tallanex.kaola.jsondto;

public class GetTransNumberOfAvailableRequestDTO {

	private String bankCardNumber;
	private int businessCode;

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}

	public int getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(int businessCode) {
		this.businessCode = businessCode;
	}
}
