/*
 * Describes one red packet: its amount, calculation and packet statuses, activation and usability
 * flags, the transaction time, and order, merchant and creation-date fields. Every field is a
 * String, status codes included, so comparisons must be on text such as "0" rather than on
 * numbers.
 */
package com.tallanex.kaola.jsondto;

public class MyRedPacketResponseDTO extends BaseResponseDTO {
private String packetMoney;// 红包金额
	/**
	 * countStatus and packetStatus both use 0, 1 and 2 but differ at 2. Here 2 means excluded,
	 * while in packetStatus it means frozen, so each code must be read against its own field.
	 */
	private String countStatus; // 0 待计算，1 已计算，2 无条件不参与计算
	private String tradeTime; //	String	交易时间
	private String activatingStatus; //	激活状态 "0" "1"
	private String packetStatus;// 红包状态 0 待计算，1 已结算，2冻结
	private String shareMercId; //	String 二维码商户编号 分享红包计算
	private String useStatus; // 是否可用（如果可用，“0”）	
	private String orderId;
	private String mercId;
	/**
	 * The JSON key is creatDate as spelled, so renaming the field changes the key.
	 */
	private String creatDate;
	
	
	public String getPacketMoney() {
		return packetMoney;
	}
	public void setPacketMoney(String packetMoney) {
		this.packetMoney = packetMoney;
	}
	public String getCountStatus() {
		return countStatus;
	}
	public void setCountStatus(String countStatus) {
		this.countStatus = countStatus;
	}
	public String getTradeTime() {
		return tradeTime;
	}
	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}
	public String getPacketStatus() {
		return packetStatus;
	}
	public void setPacketStatus(String packetStatus) {
		this.packetStatus = packetStatus;
	}
	public String getShareMercId() {
		return shareMercId;
	}
	public void setShareMercId(String shareMercId) {
		this.shareMercId = shareMercId;
	}
	public String getUseStatus() {
		return useStatus;
	}
	public void setUseStatus(String useStatus) {
		this.useStatus = useStatus;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getCreatDate() {
		return creatDate;
	}
	public void setCreatDate(String creatDate) {
		this.creatDate = creatDate;
	}
	public String getMercId() {
		return mercId;
	}
	public void setMercId(String mercId) {
		this.mercId = mercId;
	}
	public String getActivatingStatus() {
		return activatingStatus;
	}
	public void setActivatingStatus(String activatingStatus) {
		this.activatingStatus = activatingStatus;
	}
	
	
}
