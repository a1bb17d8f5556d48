/*
 * Adds a settlement name and a crpIdNo string to the base response; both are stored and returned
 * unchanged, and are null when never set.
 */
package com.tallanex.kaola.jsondto;

public class QuickCreditResponseDTO extends BaseResponseDTO {
	private String settlementname;
	private String crpIdNo;

	public String getSettlementname() {
		return settlementname;
	}

	public void setSettlementname(String settlementname) {
		this.settlementname = settlementname;
	}

	public String getCrpIdNo() {
		return crpIdNo;
	}

	public void setCrpIdNo(String crpIdNo) {
		this.crpIdNo = crpIdNo;
	}
}
