/*
 * Response extending BaseResponseDTO with eight string fields, including values such as duration
 * and countDown that look numeric but are still held as text. Nothing here parses or checks them,
 * so a value like "30" stays a string until a caller converts it.
 */
package com.tallanex.kaola.jsondto;

public class InComeDTO extends BaseResponseDTO {

	private String mercId;
	private String vipStatus;
	private String duration;// 累计享特权天数
	private String countDown;
	private String mRate;
	private String renewTime;// 入会时间
	private String vipEarnings;
	private String vipInvite;

	public String getMercId() {
		return mercId;
	}

	public void setMercId(String mercId) {
		this.mercId = mercId;
	}

	public String getVipStatus() {
		return vipStatus;
	}

	public void setVipStatus(String vipStatus) {
		this.vipStatus = vipStatus;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getCountDown() {
		return countDown;
	}

	public void setCountDown(String countDown) {
		this.countDown = countDown;
	}

	/**
	 * The accessors are named getmRate and setmRate, with a lowercase m after get and set, to
	 * match the field mRate; renaming them may change how bean-based serializers name the
	 * property.
	 */
	public String getmRate() {
		return mRate;
	}

	public void setmRate(String mRate) {
		this.mRate = mRate;
	}

	public String getRenewTime() {
		return renewTime;
	}

	public void setRenewTime(String renewTime) {
		this.renewTime = renewTime;
	}

	public String getVipEarnings() {
		return vipEarnings;
	}

	public void setVipEarnings(String vipEarnings) {
		this.vipEarnings = vipEarnings;
	}

	public String getVipInvite() {
		return vipInvite;
	}

	public void setVipInvite(String vipInvite) {
		this.vipInvite = vipInvite;
	}
}
