/*
 * Login request bean with nine string fields: a creationName and password plus device, app and
 * location details. MerchantLoginRequestDTO2 covers a similar login but drops agentNumber and adds
 * crpIdNo, afterVersion0611 and province, so the two are not interchangeable.
 */
package com.tallanex.kaola.jsondto;

public class MerchantLoginRequestDTO {

	private String creationName;
	/**
	 * The password is held as an ordinary String and stored exactly as set; this class applies no
	 * hashing or encoding.
	 */
	private String password;
	/**
	 * phoneModel, sysVersionNumber, appName, appVersion and appBuild describe the client; none of
	 * them is required by this class.
	 */
	private String phoneModel;
	private String sysVersionNumber;
	private String appName;
	private String cityCode;
	private String appVersion;
	private String appBuild;
	private String agentNumber;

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

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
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

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}
}
