/*
 * Response extending BaseResponseDTO with a single string field and its getter and setter.
 */
package com.tallanex.kaola.jsondto;

public class GetAgentInfoResponseDTO extends BaseResponseDTO {

	private String corporationLandline;// 联系电话

	public String getCorporationLandline() {
		return corporationLandline;
	}

	public void setCorporationLandline(String corporationLandline) {
		this.corporationLandline = corporationLandline;
	}
}
