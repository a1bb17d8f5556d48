/*
 * Adds a credit card status and a crpIdNo to the base response; the status is plain text, so
 * callers compare string values.
 */
package com.tallanex.kaola.jsondto;

public class SearchCreditCardDTO extends BaseResponseDTO {
	private String creditCardStatus;
	private String crpIdNo;

	public String getCreditCardStatus() {
		return creditCardStatus;
	}

	public void setCreditCardStatus(String creditCardStatus) {
		this.creditCardStatus = creditCardStatus;
	}

	public String getCrpIdNo() {
		return crpIdNo;
	}

	public void setCrpIdNo(String crpIdNo) {
		this.crpIdNo = crpIdNo;
	}
}
