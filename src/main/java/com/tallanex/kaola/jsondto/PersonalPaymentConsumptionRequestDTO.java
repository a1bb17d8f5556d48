/*
 * A request for a card consumption payment. It carries location (a city code with latitude and
 * longitude), amount, phone, reason, payee, order id, deal grade and group number, with the swipe
 * data nested as a BrushCalorieOfConsumptionRequestDTO.
 */
package com.tallanex.kaola.jsondto;

public class PersonalPaymentConsumptionRequestDTO {
	private String bdCityCode;
	/**
	 * Latitude and longitude are boxed Doubles, so unset values read null rather than 0.0, and
	 * unboxing a null into a double throws NullPointerException.
	 */
	private Double bdLat;
	private Double bdLng;
	private String amount;
	private String mobilePhone;
	private String reason;
	private String payee;
	private String orderId;
	private String dealGrade;// 交易等级
	private String groupNumber;// 团体编号
	/**
	 * setDto stores the caller's object reference as given, so later changes to that object show
	 * here, and a null is accepted.
	 */
	private BrushCalorieOfConsumptionRequestDTO dto;// 刷卡数据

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

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getDealGrade() {
		return dealGrade;
	}

	public void setDealGrade(String dealGrade) {
		this.dealGrade = dealGrade;
	}

	public String getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}

	public BrushCalorieOfConsumptionRequestDTO getDto() {
		return dto;
	}

	public void setDto(BrushCalorieOfConsumptionRequestDTO dto) {
		this.dto = dto;
	}
}
