package com.tallanex.kaola.jsondto;

/**
 * Response bean that returns a credit card number and a debit card number as Strings alongside the
 * inherited retCode and retMessage.
 */
public class AddAlsoForYouToApplyForResponseDTO extends BaseResponseDTO {

	private String creditcardnumber;
	private String debitcardnumber;

	public String getCreditcardnumber() {
		return creditcardnumber;
	}

	public void setCreditcardnumber(String creditcardnumber) {
		this.creditcardnumber = creditcardnumber;
	}

	public String getDebitcardnumber() {
		return debitcardnumber;
	}

	public void setDebitcardnumber(String debitcardnumber) {
		this.debitcardnumber = debitcardnumber;
	}
}
