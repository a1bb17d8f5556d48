/*
 * Response extending BaseResponseDTO with two string fields, crpIdNo and crpNm, stored verbatim
 * with no format or length check.
 */
package com.tallanex.kaola.jsondto;

public class LegalPersonInformationResponseDTO extends BaseResponseDTO {

	private String crpIdNo;
	private String crpNm;

	public String getCrpIdNo() {
		return crpIdNo;
	}

	public void setCrpIdNo(String crpIdNo) {
		this.crpIdNo = crpIdNo;
	}

	public String getCrpNm() {
		return crpNm;
	}

	public void setCrpNm(String crpNm) {
		this.crpNm = crpNm;
	}
}
