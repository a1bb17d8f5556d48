package com.tallanex.kaola.jsondto;

/**
 * Bean with a mobile phone String and an int mark, which reads 0 until setMark is called.
 */
public class CaptchaValidationRequestDTO {

	private String mobilePhone;
	private int mark;

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}
}
