/*
 * Response extending BaseResponseDTO with an int activeStatus, three strings and a list of
 * HappyGiveInfo items, each item holding one image URL string.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class HappyDTO extends BaseResponseDTO {

	/**
	 * Primitive int here, whereas DetailListBean in CustomerDetailDTO keeps activeStatus as a
	 * string; an unset value reads as 0.
	 */
	private int activeStatus;
	private String payMoney;
	private String remark;
	private String mercModel;
	private List<HappyGiveInfo> happyGive;

	public int getActiveStatus() {
		return activeStatus;
	}

	public void setActiveStatus(int activeStatus) {
		this.activeStatus = activeStatus;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMercModel() {
		return mercModel;
	}

	public void setMercModel(String mercModel) {
		this.mercModel = mercModel;
	}

	public List<HappyGiveInfo> getHappyGive() {
		return happyGive;
	}

	public void setHappyGive(List<HappyGiveInfo> happyGive) {
		this.happyGive = happyGive;
	}
}
