/*
 * Adds five identity and card strings to the base response; they are independent fields with plain
 * accessors and no validation.
 */
package com.tallanex.kaola.jsondto;

public class SearchRealNameAuthenticationInformationResponseDTO extends BaseResponseDTO {
	private String shortName;
	/**
	 * The id type and id number are kept apart, so a reader pairs crpIdTyp with crpIdNo itself;
	 * neither constrains the other here.
	 */
	private String crpIdTyp;
	private String crpIdNo;
	private String email;
	private String bankCardNumber;

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getCrpIdTyp() {
		return crpIdTyp;
	}

	public void setCrpIdTyp(String crpIdTyp) {
		this.crpIdTyp = crpIdTyp;
	}

	public String getCrpIdNo() {
		return crpIdNo;
	}

	public void setCrpIdNo(String crpIdNo) {
		this.crpIdNo = crpIdNo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}
}
