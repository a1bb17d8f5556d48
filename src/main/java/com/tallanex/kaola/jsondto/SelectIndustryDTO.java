/*
 * Adds two lists of IndutryInfo to the base response; list and dto are separate references, so
 * filling one leaves the other null.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class SelectIndustryDTO extends BaseResponseDTO {
	private List<IndutryInfo> list;
	private List<IndutryInfo> dto;// 明细

	public List<IndutryInfo> getList() {
		return list;
	}

	public void setList(List<IndutryInfo> list) {
		this.list = list;
	}

	public List<IndutryInfo> getDto() {
		return dto;
	}

	public void setDto(List<IndutryInfo> dto) {
		this.dto = dto;
	}
}
