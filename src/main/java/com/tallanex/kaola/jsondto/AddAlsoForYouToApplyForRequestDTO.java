package com.tallanex.kaola.jsondto;

/**
 * Bean for an application form. It holds the requested amount and cycle, housing, education,
 * email, unit details, income, a close relative's contact, and a credit card and a debit card with
 * their account fields. All nineteen fields are Strings whose setters store the value unchecked,
 * so format and presence checks fall to whoever fills the bean.
 */
public class AddAlsoForYouToApplyForRequestDTO {

	/**
	 * Amount and cycle are text, so values like "5000" or "12" are stored exactly as entered and
	 * parsed nowhere in this class.
	 */
	private String amount;
	private String cycle;
	private String housingcity;
	private String residentialfloor;
	private String highesteducation;
	private String email;
	private String unitname;
	/**
	 * Phone numbers stay Strings, which keeps leading zeros and separators that a numeric type
	 * would lose; the same holds for immediatefamilyphone.
	 */
	private String unitphone;
	private String unitcity;
	private String unitfloor;
	private String position;
	/**
	 * Income is text too, and no range or unit is enforced here.
	 */
	private String monthlyincome;
	private String immediatefamilyname;
	private String immediatefamilyphone;
	/**
	 * Card numbers and the holder name are held exactly as set; the bean neither masks nor checks
	 * them.
	 */
	private String cardholdername;
	private String creditcardnumber;
	private String creditcardaccount;// 开户行
	private String debitcardnumber;
	private String debitcardaccount;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	public String getHousingcity() {
		return housingcity;
	}

	public void setHousingcity(String housingcity) {
		this.housingcity = housingcity;
	}

	public String getResidentialfloor() {
		return residentialfloor;
	}

	public void setResidentialfloor(String residentialfloor) {
		this.residentialfloor = residentialfloor;
	}

	public String getHighesteducation() {
		return highesteducation;
	}

	public void setHighesteducation(String highesteducation) {
		this.highesteducation = highesteducation;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getUnitname() {
		return unitname;
	}

	public void setUnitname(String unitname) {
		this.unitname = unitname;
	}

	public String getUnitphone() {
		return unitphone;
	}

	public void setUnitphone(String unitphone) {
		this.unitphone = unitphone;
	}

	public String getUnitcity() {
		return unitcity;
	}

	public void setUnitcity(String unitcity) {
		this.unitcity = unitcity;
	}

	public String getUnitfloor() {
		return unitfloor;
	}

	public void setUnitfloor(String unitfloor) {
		this.unitfloor = unitfloor;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getMonthlyincome() {
		return monthlyincome;
	}

	public void setMonthlyincome(String monthlyincome) {
		this.monthlyincome = monthlyincome;
	}

	public String getImmediatefamilyname() {
		return immediatefamilyname;
	}

	public void setImmediatefamilyname(String immediatefamilyname) {
		this.immediatefamilyname = immediatefamilyname;
	}

	public String getImmediatefamilyphone() {
		return immediatefamilyphone;
	}

	public void setImmediatefamilyphone(String immediatefamilyphone) {
		this.immediatefamilyphone = immediatefamilyphone;
	}

	public String getCardholdername() {
		return cardholdername;
	}

	public void setCardholdername(String cardholdername) {
		this.cardholdername = cardholdername;
	}

	public String getCreditcardnumber() {
		return creditcardnumber;
	}

	public void setCreditcardnumber(String creditcardnumber) {
		this.creditcardnumber = creditcardnumber;
	}

	public String getCreditcardaccount() {
		return creditcardaccount;
	}

	public void setCreditcardaccount(String creditcardaccount) {
		this.creditcardaccount = creditcardaccount;
	}

	public String getDebitcardnumber() {
		return debitcardnumber;
	}

	public void setDebitcardnumber(String debitcardnumber) {
		this.debitcardnumber = debitcardnumber;
	}

	public String getDebitcardaccount() {
		return debitcardaccount;
	}

	public void setDebitcardaccount(String debitcardaccount) {
		this.debitcardaccount = debitcardaccount;
	}
}
