/*
 * Wraps one mobile phone string with a getter and setter; it is null until set.
 */
package com.tallanex.kaola.jsondto;

public class SearchRealNameAuthenticationInformationRequestDTO {
	private String mobilePhone;

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
}
