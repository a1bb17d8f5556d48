package com.tallanex.kaola.jsondto;

/**
 * Response bean that adds merchant status, card authentication states, card fields, a rejection
 * reason and two balances to the retCode and retMessage inherited from BaseResponseDTO. Every
 * field is a String with no default, so any value the response left out reads as null.
 */
public class AccessPersonalInformationResponseDTO extends BaseResponseDTO {

	private String mercSts;// 商户状态
	private String mercStsMessage;// 商户状态信息
	/**
	 * Because the value is text, a check against "1" must compare strings, and a null value is
	 * also not "1".
	 */
	private String isShow;// 非"1"时显示第二张认证卡
	/**
	 * Holds the code as text, so a numeric comparison needs parsing first.
	 */
	private String status;// 第一张卡 0:未认证 1:已认证 2:认证中
	private String secondStatus;// 第二张卡，取值同上
	private String oneCard;// 卡尾号
	private String secondCard;
	private String crpIdNo;
	private String backReason;// 驳回原因
	/**
	 * Amounts are kept as strings with no numeric parsing or rounding here; callers convert them
	 * before doing any arithmetic.
	 */
	private String balance;// 可用余额
	private String mercLevel;
	private String wechatbalance;// 无卡余额
	private String merchantPos;

	public String getMercSts() {
		return mercSts;
	}

	public void setMercSts(String mercSts) {
		this.mercSts = mercSts;
	}

	public String getMercStsMessage() {
		return mercStsMessage;
	}

	public void setMercStsMessage(String mercStsMessage) {
		this.mercStsMessage = mercStsMessage;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSecondStatus() {
		return secondStatus;
	}

	public void setSecondStatus(String secondStatus) {
		this.secondStatus = secondStatus;
	}

	public String getOneCard() {
		return oneCard;
	}

	public void setOneCard(String oneCard) {
		this.oneCard = oneCard;
	}

	public String getSecondCard() {
		return secondCard;
	}

	public void setSecondCard(String secondCard) {
		this.secondCard = secondCard;
	}

	public String getCrpIdNo() {
		return crpIdNo;
	}

	public void setCrpIdNo(String crpIdNo) {
		this.crpIdNo = crpIdNo;
	}

	public String getBackReason() {
		return backReason;
	}

	public void setBackReason(String backReason) {
		this.backReason = backReason;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getMercLevel() {
		return mercLevel;
	}

	public void setMercLevel(String mercLevel) {
		this.mercLevel = mercLevel;
	}

	public String getWechatbalance() {
		return wechatbalance;
	}

	public void setWechatbalance(String wechatbalance) {
		this.wechatbalance = wechatbalance;
	}

	public String getMerchantPos() {
		return merchantPos;
	}

	public void setMerchantPos(String merchantPos) {
		this.merchantPos = merchantPos;
	}
}
