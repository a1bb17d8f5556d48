/*
 * Holds four independent string fields, each with a getter and setter; no defaults are set, so any
 * field left unset reads back as null.
 */
package com.tallanex.kaola.jsondto;

public class PmsVersionUpgradeRequest {
	private String merchantType;
	private String versionType;
	/**
	 * The version number is text, so ordering versions needs parsing by the caller.
	 */
	private String versionNo;
	private String phoneType;

	public String getMerchantType() {
		return merchantType;
	}

	public void setMerchantType(String merchantType) {
		this.merchantType = merchantType;
	}

	public String getVersionType() {
		return versionType;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}
}
