/*
 * Request bean pairing a new password with a mobile phone number; both are plain strings held as
 * given, and both are null until set.
 */
package com.tallanex.kaola.jsondto;

public class ChangePasswordRequestDTO {

	private String newPassword;
	private String mobilePhone;

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
}
