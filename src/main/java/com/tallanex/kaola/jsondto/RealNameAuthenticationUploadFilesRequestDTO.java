/*
 * Collects identity, contact, region, card and location fields for one request; every field is
 * independent, stored as given, and read back through its getter with no validation.
 */
package com.tallanex.kaola.jsondto;

public class RealNameAuthenticationUploadFilesRequestDTO {
	private String crpIdNo;
	private String shortName;
	/**
	 * This field keeps an underscore in its name and its accessors follow it as getMerc_name and
	 * setMerc_name, so the bean property name is merc_name and any name-based mapping must use
	 * that exact spelling.
	 */
	private String merc_name;
	private String crpIdTyp;
	private String email;
	/**
	 * The validity date is a string, so its format is whatever the sender supplies; nothing here
	 * parses it.
	 */
	private String iddate;// 证件有效期
	private String provinceId;
	private String cityId;
	private String creditCard;// 信用卡
	private String headquartersName;// 开户行
	private String bankCode;
	/**
	 * The bank card number and the credit card are separate fields; setting one does not fill the
	 * other.
	 */
	private String bankCardNumber;
	private String version;
	/**
	 * Latitude and longitude use boxed Double, so an absent coordinate is null; unboxing it to
	 * double would throw NullPointerException.
	 */
	private Double bdlat;
	private Double bdlng;
	private String address;

	public String getCrpIdNo() {
		return crpIdNo;
	}

	public void setCrpIdNo(String crpIdNo) {
		this.crpIdNo = crpIdNo;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getMerc_name() {
		return merc_name;
	}

	public void setMerc_name(String merc_name) {
		this.merc_name = merc_name;
	}

	public String getCrpIdTyp() {
		return crpIdTyp;
	}

	public void setCrpIdTyp(String crpIdTyp) {
		this.crpIdTyp = crpIdTyp;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIddate() {
		return iddate;
	}

	public void setIddate(String iddate) {
		this.iddate = iddate;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}

	public String getHeadquartersName() {
		return headquartersName;
	}

	public void setHeadquartersName(String headquartersName) {
		this.headquartersName = headquartersName;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Double getBdlat() {
		return bdlat;
	}

	public void setBdlat(Double bdlat) {
		this.bdlat = bdlat;
	}

	public Double getBdlng() {
		return bdlng;
	}

	public void setBdlng(Double bdlng) {
		this.bdlng = bdlng;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
