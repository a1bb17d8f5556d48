/*
 * A personal-profile reply that adds agent creation date, agent number, the referrer's name and
 * phone, team name and makerLevel to BaseResponseDTO, each a String.
 */
package com.tallanex.kaola.jsondto;

public class PersonDTO extends BaseResponseDTO {
	/**
	 * The date is held as an unparsed String.
	 */
	private String agentCreateDate;
	private String agentNumber;// 推荐码
	/**
	 * refereeAgentName and refereeAgentPhone are set separately, so one can be present without the
	 * other.
	 */
	private String refereeAgentName;
	private String refereeAgentPhone;
	private String teamName;
	private String makerLevel;

	public String getAgentCreateDate() {
		return agentCreateDate;
	}

	public void setAgentCreateDate(String agentCreateDate) {
		this.agentCreateDate = agentCreateDate;
	}

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getRefereeAgentName() {
		return refereeAgentName;
	}

	public void setRefereeAgentName(String refereeAgentName) {
		this.refereeAgentName = refereeAgentName;
	}

	public String getRefereeAgentPhone() {
		return refereeAgentPhone;
	}

	public void setRefereeAgentPhone(String refereeAgentPhone) {
		this.refereeAgentPhone = refereeAgentPhone;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getMakerLevel() {
		return makerLevel;
	}

	public void setMakerLevel(String makerLevel) {
		this.makerLevel = makerLevel;
	}
}
