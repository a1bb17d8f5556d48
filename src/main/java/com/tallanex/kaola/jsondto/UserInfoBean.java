/*
 * Wraps one mobile string with a plain getter and setter.
 */
package com.tallanex.kaola.jsondto;

public class UserInfoBean {
	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
