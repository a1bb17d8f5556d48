package com.tallanex.kaola.jsondto;

/**
 * Bean describing a credit card by its number, bank id and name, holder name, and province and
 * city ids, all Strings. Unlike AddBankCardRequestDTO, it identifies the bank by bankId and adds
 * the holder's name. Setters store values without any checks.
 */
public class AddCreditCardRequestDTO {

	private String bankCardNumber;
	private String bankId;
	private String bankName;
	private String cardHolderName;
	private String cityId;
	private String provinceId;

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardHolderName() {
		return cardHolderName;
	}

	public void setCardHolderName(String cardHolderName) {
		this.cardHolderName = cardHolderName;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
}
