/*
 * Response extending BaseResponseDTO with an award amount and two purchasing counts, all strings.
 * Because the counts are text, adding purchasingNumber to teamPurchasingNumber needs parsing
 * first: "3" + "4" as strings concatenates to "34", not 7.
 */
package com.tallanex.kaola.jsondto;

public class MachineRewardDTO extends BaseResponseDTO {

	private String awardAmount;
	private String purchasingNumber;
	private String teamPurchasingNumber;

	public String getAwardAmount() {
		return awardAmount;
	}

	public void setAwardAmount(String awardAmount) {
		this.awardAmount = awardAmount;
	}

	public String getPurchasingNumber() {
		return purchasingNumber;
	}

	public void setPurchasingNumber(String purchasingNumber) {
		this.purchasingNumber = purchasingNumber;
	}

	public String getTeamPurchasingNumber() {
		return teamPurchasingNumber;
	}

	public void setTeamPurchasingNumber(String teamPurchasingNumber) {
		this.teamPurchasingNumber = teamPurchasingNumber;
	}
}
