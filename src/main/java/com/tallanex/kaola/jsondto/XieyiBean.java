/*
 * Holds an app OS type string and a number id as plain properties; each getter returns what its
 * setter last stored, or null before any set.
 */
package com.tallanex.kaola.jsondto;

public class XieyiBean {
	private String appOsType;
	private String numberId;

	public String getAppOsType() {
		return appOsType;
	}

	public void setAppOsType(String appOsType) {
		this.appOsType = appOsType;
	}

	public String getNumberId() {
		return numberId;
	}

	public void setNumberId(String numberId) {
		this.numberId = numberId;
	}
}
