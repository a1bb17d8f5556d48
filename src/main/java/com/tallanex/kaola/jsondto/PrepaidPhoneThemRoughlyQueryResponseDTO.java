/*
 * Adds a province name and an isptype string to the base response, both plain text with no
 * validation or default value.
 */
package com.tallanex.kaola.jsondto;

public class PrepaidPhoneThemRoughlyQueryResponseDTO extends BaseResponseDTO {
	private String provincename;
	private String isptype;

	public String getProvincename() {
		return provincename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public String getIsptype() {
		return isptype;
	}

	public void setIsptype(String isptype) {
		this.isptype = isptype;
	}
}
