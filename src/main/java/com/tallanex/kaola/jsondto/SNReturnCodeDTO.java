/*
 * Adds one string, mercModel, to the fields inherited from BaseResponseDTO.
 */
package com.tallanex.kaola.jsondto;

public class SNReturnCodeDTO extends BaseResponseDTO {
	private String mercModel;

	public String getMercModel() {
		return mercModel;
	}

	public void setMercModel(String mercModel) {
		this.mercModel = mercModel;
	}
}
