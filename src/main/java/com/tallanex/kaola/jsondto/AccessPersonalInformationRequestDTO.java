/*
 * Plain bean holding one value, the login mobile phone, through its getter and setter.
 */
package com.tallanex.kaola.jsondto;

public class AccessPersonalInformationRequestDTO {

	private String mobilePhone;// 登录手机号

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
}
