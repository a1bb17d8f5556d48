/*
 * Loan request bean with sixteen string fields: applicant identity and contact, province and city,
 * a loanType, estate fields, car fields, and insuranceCompany with yearPayment. Each field is
 * independent and may be null. The class does not require the fields matching loanType to be
 * filled, nor does it check that numeric-looking fields such as estateArea parse.
 */
package com.tallanex.kaola.jsondto;

public class LoanRequestDTO {

	private String mercName;
	private String idCard;
	private String mercId;
	private String phoneNumber;
	private String province;
	private String city;
	/**
	 * loanType is free text; no enum or value list constrains it here.
	 */
	private String loanType;
	/**
	 * The estate fields are plain strings, so an area or price such as "120.5" is kept exactly as
	 * typed; nothing here converts it to a number or rejects a blank.
	 */
	private String estateProperty;
	private String estateArea;
	private String estatePrice;
	private String monthPayment;
	/**
	 * The car fields are independent of the estate fields; a request may carry both groups, one of
	 * them, or neither.
	 */
	private String carType;
	private String carPay;
	private String carNum;
	/**
	 * insuranceCompany and yearPayment are stored verbatim and are null until set.
	 */
	private String insuranceCompany;
	private String yearPayment;

	public String getMercName() {
		return mercName;
	}

	public void setMercName(String mercName) {
		this.mercName = mercName;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getMercId() {
		return mercId;
	}

	public void setMercId(String mercId) {
		this.mercId = mercId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getLoanType() {
		return loanType;
	}

	public void setLoanType(String loanType) {
		this.loanType = loanType;
	}

	public String getEstateProperty() {
		return estateProperty;
	}

	public void setEstateProperty(String estateProperty) {
		this.estateProperty = estateProperty;
	}

	public String getEstateArea() {
		return estateArea;
	}

	public void setEstateArea(String estateArea) {
		this.estateArea = estateArea;
	}

	public String getEstatePrice() {
		return estatePrice;
	}

	public void setEstatePrice(String estatePrice) {
		this.estatePrice = estatePrice;
	}

	public String getMonthPayment() {
		return monthPayment;
	}

	public void setMonthPayment(String monthPayment) {
		this.monthPayment = monthPayment;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getCarPay() {
		return carPay;
	}

	public void setCarPay(String carPay) {
		this.carPay = carPay;
	}

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public String getInsuranceCompany() {
		return insuranceCompany;
	}

	public void setInsuranceCompany(String insuranceCompany) {
		this.insuranceCompany = insuranceCompany;
	}

	public String getYearPayment() {
		return yearPayment;
	}

	public void setYearPayment(String yearPayment) {
		this.yearPayment = yearPayment;
	}
}
