/*
 * Request carrying location (bdCityCode, bdLat, bdLng), the credit card number, deal type and
 * grade, the pay amount and a nested BrushCalorieOfConsumptionRequestDTO, with no logic beyond
 * accessors.
 */
package com.tallanex.kaola.jsondto;

/***
 * 实时动态码 请求
 *
 */
public class PayCreditCardSlotCardRequestDTO {

        private String bdCityCode;
        /**
         * Boxed Double rather than double, so an unset coordinate stays null and Gson leaves it
         * out of the JSON instead of sending 0.0.
         */
        private Double bdLat;
        private Double bdLng;

	private String creditCardNumber;
	private String dealType;
	private String dealGrade;
	private String payAmount;
        /**
         * Serialized as a nested JSON object under the key dto; when it is null, Gson omits it.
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

    public String getCreditCardNumber() {
		return creditCardNumber;
	}
	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}
	public String getDealType() {
		return dealType;
	}
	public void setDealType(String dealType) {
		this.dealType = dealType;
	}
	public String getDealGrade() {
		return dealGrade;
	}
	public void setDealGrade(String dealGrade) {
		this.dealGrade = dealGrade;
	}
	public String getPayAmount() {
		return payAmount;
	}
	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

    public BrushCalorieOfConsumptionRequestDTO getDto() {
        return dto;
    }

    public void setDto(BrushCalorieOfConsumptionRequestDTO dto) {
        this.dto = dto;
    }
}
