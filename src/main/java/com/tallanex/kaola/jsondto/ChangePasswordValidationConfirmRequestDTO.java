/*
 * Request bean carrying a message authentication code, a mobile phone number, and both the new and
 * the old password. All four are plain strings with no checks, so a null or empty value passes
 * through unchanged. Each getter returns exactly what its setter last stored.
 */
package com.tallanex.kaola.jsondto;

public class ChangePasswordValidationConfirmRequestDTO {

	private String messageAuthenticationCode;
	private String mobilePhone;
	private String newPassword;
	private String oldPassword;

	public String getMessageAuthenticationCode() {
		return messageAuthenticationCode;
	}

	public void setMessageAuthenticationCode(String messageAuthenticationCode) {
		this.messageAuthenticationCode = messageAuthenticationCode;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
}
