/*
 * Response extending BaseResponseDTO with key material and check values, all kept as strings, plus
 * an int type. The class only stores what it is given and computes or verifies no check value
 * itself.
 */
package com.tallanex.kaola.jsondto;

public class CreditPaymentSignResponseDTO extends BaseResponseDTO {

	private String theSecretKey;// 主密钥
	private String workKeyFormat;// 工作密钥
	private String chkVal;// 校验值
	private String pikChkVal;
	private String macChkVal;
	private String reservedPrivate;
	/**
	 * Primitive int, so a missing type reads as 0 rather than null; a reader cannot tell an absent
	 * value from an explicit 0.
	 */
	private int type;

	public String getTheSecretKey() {
		return theSecretKey;
	}

	public void setTheSecretKey(String theSecretKey) {
		this.theSecretKey = theSecretKey;
	}

	public String getWorkKeyFormat() {
		return workKeyFormat;
	}

	public void setWorkKeyFormat(String workKeyFormat) {
		this.workKeyFormat = workKeyFormat;
	}

	public String getChkVal() {
		return chkVal;
	}

	public void setChkVal(String chkVal) {
		this.chkVal = chkVal;
	}

	public String getPikChkVal() {
		return pikChkVal;
	}

	public void setPikChkVal(String pikChkVal) {
		this.pikChkVal = pikChkVal;
	}

	public String getMacChkVal() {
		return macChkVal;
	}

	public void setMacChkVal(String macChkVal) {
		this.macChkVal = macChkVal;
	}

	public String getReservedPrivate() {
		return reservedPrivate;
	}

	public void setReservedPrivate(String reservedPrivate) {
		this.reservedPrivate = reservedPrivate;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
