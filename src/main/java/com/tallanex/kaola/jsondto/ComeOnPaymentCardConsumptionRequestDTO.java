/*
 * Request bean that combines a city code, a bdLat/bdLng coordinate pair, an amount, a card number,
 * a phone number, a dealGrade string and a nested BrushCalorieOfConsumptionRequestDTO. The amount
 * and the identifiers are strings, while the coordinates are boxed Double values.
 */
package com.tallanex.kaola.jsondto;

public class ComeOnPaymentCardConsumptionRequestDTO {

	private String bdCityCode;
	/**
	 * Boxed Double rather than double, so an absent latitude or longitude stays null instead of
	 * defaulting to 0.0; code that unboxes it must handle null.
	 */
	private Double bdLat;
	private Double bdLng;
	private String payAmount;
	private String comeOnKaka;
	private String phoneNumber;
	private String dealGrade;
	/**
	 * The nested request object is held by reference and stays null if never set.
	 */
	private BrushCalorieOfConsumptionRequestDTO dto;

	public String getBdCityCode() {
		return bdCityCode;
	}

	public void setBdCityCode(String bdCityCode) {
		this.bdCityCode = bdCityCode;
	}

	public Double getBdLat() {
		return bdLat;
	}

	public void setBdLat(Double bdLat) {
		this.bdLat = bdLat;
	}

	public Double getBdLng() {
		return bdLng;
	}

	public void setBdLng(Double bdLng) {
		this.bdLng = bdLng;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getComeOnKaka() {
		return comeOnKaka;
	}

	public void setComeOnKaka(String comeOnKaka) {
		this.comeOnKaka = comeOnKaka;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getDealGrade() {
		return dealGrade;
	}

	public void setDealGrade(String dealGrade) {
		this.dealGrade = dealGrade;
	}

	public BrushCalorieOfConsumptionRequestDTO getDto() {
		return dto;
	}

	public void setDto(BrushCalorieOfConsumptionRequestDTO dto) {
		this.dto = dto;
	}
}
