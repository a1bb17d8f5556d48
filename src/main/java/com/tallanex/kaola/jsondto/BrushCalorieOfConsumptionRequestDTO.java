/*
 * Carries the data of one card read as Strings: terminal sn, card number, expiry, sequence number,
 * second and third track data, IC data, terminal info, PIN data, service code, safetyControl,
 * af064 and the amount. STPosUtils passes an instance of it to PosMain's constructor. Being
 * Serializable, it can be put into a Bundle.
 */
package com.tallanex.kaola.jsondto;

import java.io.Serializable;

/** 刷卡数据，由刷卡器填写后经 Bundle 传给签名页 */
public class BrushCalorieOfConsumptionRequestDTO implements Serializable {

	/**
	 * Every field reads null until its setter runs, so anyone reading a partly filled object sees
	 * null for each field not yet written.
	 */
	private String sn;
	private String cardNo;
	private String cardValid;// 有效期
	private String cardSeq;
	private String twoTrack;
	private String threeTrack;
	private String icRecord;// IC卡数据
	private String terminalBasicInfo;
	private String password;// PIN 密文，无密码时为空
	private String serviceCode;
	private String safetyControl;
	private String af064;
	/**
	 * The amount is text, so no numeric parsing or rounding happens in this class.
	 */
	private String payAmount;

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardValid() {
		return cardValid;
	}

	public void setCardValid(String cardValid) {
		this.cardValid = cardValid;
	}

	public String getCardSeq() {
		return cardSeq;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public String getTwoTrack() {
		return twoTrack;
	}

	public void setTwoTrack(String twoTrack) {
		this.twoTrack = twoTrack;
	}

	public String getThreeTrack() {
		return threeTrack;
	}

	public void setThreeTrack(String threeTrack) {
		this.threeTrack = threeTrack;
	}

	public String getIcRecord() {
		return icRecord;
	}

	public void setIcRecord(String icRecord) {
		this.icRecord = icRecord;
	}

	public String getTerminalBasicInfo() {
		return terminalBasicInfo;
	}

	public void setTerminalBasicInfo(String terminalBasicInfo) {
		this.terminalBasicInfo = terminalBasicInfo;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getSafetyControl() {
		return safetyControl;
	}

	public void setSafetyControl(String safetyControl) {
		this.safetyControl = safetyControl;
	}

	public String getAf064() {
		return af064;
	}

	public void setAf064(String af064) {
		this.af064 = af064;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}
}
