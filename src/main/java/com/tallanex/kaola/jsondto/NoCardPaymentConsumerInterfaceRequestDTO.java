/*
 * Holds the card and holder details for a card-less payment: card number, CVV2, validity, ID type
 * and number, name, phone, the SMS code, and the reference and order number.
 * PersonalPaymentWithoutCardRequestDTO nests one of these as its dto field. Each value is an
 * unchecked String, so format rules fall to the caller.
 */
package com.tallanex.kaola.jsondto;

/**
 * 无卡支付 卡信息
 */
public class NoCardPaymentConsumerInterfaceRequestDTO {
	/**
	 * The card number is a String, so leading zeros survive, and no length or checksum test is
	 * made here.
	 */
	private String cardNo;
	private String cvv2;
	private String cardValid;// 有效期
	private String identificationCode;// 证件类型
	private String credentials;// 证件号
	private String name;
	private String phoneNumber;
	private String ficationCode;// 短信验证码
	/**
	 * reference and orderNumber share their names with fields in
	 * NoCardPayIndividualConsumerResponseDTO.
	 */
	private String reference;
	private String orderNumber;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCvv2() {
		return cvv2;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	public String getCardValid() {
		return cardValid;
	}

	public void setCardValid(String cardValid) {
		this.cardValid = cardValid;
	}

	public String getIdentificationCode() {
		return identificationCode;
	}

	public void setIdentificationCode(String identificationCode) {
		this.identificationCode = identificationCode;
	}

	public String getCredentials() {
		return credentials;
	}

	public void setCredentials(String credentials) {
		this.credentials = credentials;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getFicationCode() {
		return ficationCode;
	}

	public void setFicationCode(String ficationCode) {
		this.ficationCode = ficationCode;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
}
