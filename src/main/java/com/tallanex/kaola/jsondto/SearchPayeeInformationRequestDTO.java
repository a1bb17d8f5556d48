/*
 * Wraps a single mobile phone string; it stays null until setMobilePhone is called.
 */
package com.tallanex.kaola.jsondto;

public class SearchPayeeInformationRequestDTO {
	private String mobilePhone;

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
}
