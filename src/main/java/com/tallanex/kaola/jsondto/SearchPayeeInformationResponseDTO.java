/*
 * Adds a short name and a merchant name to the base response; the two are separate fields and
 * neither is derived from the other.
 */
package com.tallanex.kaola.jsondto;

public class SearchPayeeInformationResponseDTO extends BaseResponseDTO {
	private String shortName;
	private String merchantName;

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
}
