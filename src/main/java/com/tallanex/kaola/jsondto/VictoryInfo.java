/*
 * Holds one list entry with a mobile phone, a status and two time values, all strings.
 */
package com.tallanex.kaola.jsondto;

public class VictoryInfo {
	private String mobilephone;
	private String status;
	/**
	 * Both times are text, so ordering or comparing them needs parsing by the caller; status is
	 * compared as a string too.
	 */
	private String establishTime;
	private String openTime;

	public String getMobilephone() {
		return mobilephone;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEstablishTime() {
		return establishTime;
	}

	public void setEstablishTime(String establishTime) {
		this.establishTime = establishTime;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}
}
