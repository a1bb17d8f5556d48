package com.tallanex.kaola.jsondto;

import java.io.Serializable;

/**
 * Serializable bean for one agent row: name, agent number, phone, creation time, partnerSize,
 * alreadyRealName and noRealName, all Strings. createTime is text, so no date parsing or time zone
 * is applied here. Values that look numeric must be parsed by whoever reads them.
 */
public class AgentProfit implements Serializable {

	private String name;
	private String agentNo;
	private String phone;
	private String createTime;
	private String partnerSize;// 创客规模
	private String alreadyRealName;
	private String noRealName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAgentNo() {
		return agentNo;
	}

	public void setAgentNo(String agentNo) {
		this.agentNo = agentNo;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPartnerSize() {
		return partnerSize;
	}

	public void setPartnerSize(String partnerSize) {
		this.partnerSize = partnerSize;
	}

	public String getAlreadyRealName() {
		return alreadyRealName;
	}

	public void setAlreadyRealName(String alreadyRealName) {
		this.alreadyRealName = alreadyRealName;
	}

	public String getNoRealName() {
		return noRealName;
	}

	public void setNoRealName(String noRealName) {
		this.noRealName = noRealName;
	}
}
