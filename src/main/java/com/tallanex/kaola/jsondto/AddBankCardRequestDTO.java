package com.tallanex.kaola.jsondto;

/**
 * Bean describing a bank card to add: bank name and code, card number, and province and city ids.
 * All five are Strings kept exactly as set, so the ids stay text rather than numbers and nothing
 * here validates them.
 */
public class AddBankCardRequestDTO {

	private String headquartersName;// 银行名称
	private String bankCardNumber;
	private String cityId;
	private String bankCode;
	private String provinceId;

	public String getHeadquartersName() {
		return headquartersName;
	}

	public void setHeadquartersName(String headquartersName) {
		this.headquartersName = headquartersName;
	}

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
}
