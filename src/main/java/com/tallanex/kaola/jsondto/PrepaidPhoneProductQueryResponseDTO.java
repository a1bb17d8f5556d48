/*
 * Adds a list of PmsPhoneProducts to the base response; the setter stores the caller's list
 * reference as is.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class PrepaidPhoneProductQueryResponseDTO extends BaseResponseDTO {
	private List<PmsPhoneProducts> list;

	public List<PmsPhoneProducts> getList() {
		return list;
	}

	public void setList(List<PmsPhoneProducts> list) {
		this.list = list;
	}
}
