/*
 * Second login request bean with eleven string fields. It shares creationName, password,
 * phoneModel, sysVersionNumber, appName, appVersion, appBuild and cityCode with
 * MerchantLoginRequestDTO, lacks agentNumber, and adds crpIdNo, afterVersion0611 and province. It
 * does not extend the first class, so a field added to one is not inherited by the other.
 */
package com.tallanex.kaola.jsondto;

public class MerchantLoginRequestDTO2 {

	private String creationName;
	private String password;
	/**
	 * crpIdNo also appears in LegalPersonInformationResponseDTO; both classes hold it as a plain
	 * string.
	 */
	private String crpIdNo;
	private String phoneModel;
	private String sysVersionNumber;
	private String appName;
	/**
	 * afterVersion0611 is a string rather than a boolean, so whatever value it carries is kept as
	 * text exactly as the client sends it.
	 */
	private String afterVersion0611;
	private String appVersion;
	private String appBuild;
	/**
	 * province and cityCode are separate strings; nothing here ties a city code to its province.
	 */
	private String province;
	private String cityCode;

	public String getCreationName() {
		return creationName;
	}

	public void setCreationName(String creationName) {
		this.creationName = creationName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCrpIdNo() {
		return crpIdNo;
	}

	public void setCrpIdNo(String crpIdNo) {
		this.crpIdNo = crpIdNo;
	}

	public String getPhoneModel() {
		return phoneModel;
	}

	public void setPhoneModel(String phoneModel) {
		this.phoneModel = phoneModel;
	}

	public String getSysVersionNumber() {
		return sysVersionNumber;
	}

	public void setSysVersionNumber(String sysVersionNumber) {
		this.sysVersionNumber = sysVersionNumber;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAfterVersion0611() {
		return afterVersion0611;
	}

	public void setAfterVersion0611(String afterVersion0611) {
		this.afterVersion0611 = afterVersion0611;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppBuild() {
		return appBuild;
	}

	public void setAppBuild(String appBuild) {
		this.appBuild = appBuild;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}
