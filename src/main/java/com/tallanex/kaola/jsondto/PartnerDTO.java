/*
 * A partner-team reply that adds a team summary, partner figures and the referrer's name and phone
 * to BaseResponseDTO, each held as a String.
 */
package com.tallanex.kaola.jsondto;

public class PartnerDTO extends BaseResponseDTO {
	/**
	 * teamSummary has no rule tying it to the figures below.
	 */
	private String teamSummary;
	private String directPartner;// 直推伙伴
	private String pushPartner;// 间推伙伴
	/**
	 * Even the activation count is a String, so callers must parse it before adding or comparing,
	 * and no numeric form is checked here.
	 */
	private String teamperformance;// 总激活量
	private String name;// 推荐人
	private String phone;// 推荐人电话

	public String getTeamSummary() {
		return teamSummary;
	}

	public void setTeamSummary(String teamSummary) {
		this.teamSummary = teamSummary;
	}

	public String getDirectPartner() {
		return directPartner;
	}

	public void setDirectPartner(String directPartner) {
		this.directPartner = directPartner;
	}

	public String getPushPartner() {
		return pushPartner;
	}

	public void setPushPartner(String pushPartner) {
		this.pushPartner = pushPartner;
	}

	public String getTeamperformance() {
		return teamperformance;
	}

	public void setTeamperformance(String teamperformance) {
		this.teamperformance = teamperformance;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
