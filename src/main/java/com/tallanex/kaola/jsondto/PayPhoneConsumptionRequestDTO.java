/*
 * Phone top-up request: location, the number to top up and its type, product id, amount, duration,
 * deal grade and pay amount. It also holds the same nested BrushCalorieOfConsumptionRequestDTO
 * used by the credit-card slot request.
 */
package com.tallanex.kaola.jsondto;

public class PayPhoneConsumptionRequestDTO {
	private String bdCityCode;
	/**
	 * Left null, the coordinates are dropped from Gson output rather than sent as 0.0.
	 */
	private Double bdLat;
	private Double bdLng;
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

    public BrushCalorieOfConsumptionRequestDTO getDto() {
        return dto;
    }

    public void setDto(BrushCalorieOfConsumptionRequestDTO dto) {
        this.dto = dto;
    }

    /**
     * Declared after its accessors; Gson serializes it under the key dto either way.
     */
    private BrushCalorieOfConsumptionRequestDTO dto;

	private String mobilePhone;  //String	充值号码

	private String prodId;  //String充值产品id（可通过查询产品列表获得）
	/**
	 * Amounts are in fen as strings, so 12.50 yuan is sent as "1250". amount and payamount
	 * (lower-case a) are distinct keys that callers fill separately.
	 */
	private String amount;  //String交易金额（单位：分）
	/**
	 * The note gives the unit as hours, so "2" means two hours.
	 */
	private String minutes; //String充值时长（小时）
	private String phoneNumberType; //String用户号码类型 1-临时2-固定
	/**
	 * Sent as a two-character string such as "00", so leading zeros must be kept and not parsed
	 * away.
	 */
	private String dealGrade; //String交易等级 如：00
	private String payamount; //String交易金额（单位：分）	

	public String getMobilePhone() {
		return mobilePhone;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public String getProdId() {
		return prodId;
	}
	public void setProdId(String prodId) {
		this.prodId = prodId;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getMinutes() {
		return minutes;
	}
	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}
	public String getPhoneNumberType() {
		return phoneNumberType;
	}
	public void setPhoneNumberType(String phoneNumberType) {
		this.phoneNumberType = phoneNumberType;
	}
	public String getDealGrade() {
		return dealGrade;
	}
	public void setDealGrade(String dealGrade) {
		this.dealGrade = dealGrade;
	}
	public String getPayamount() {
		return payamount;
	}
	public void setPayamount(String payamount) {
		this.payamount = payamount;
	}
		
	
}
