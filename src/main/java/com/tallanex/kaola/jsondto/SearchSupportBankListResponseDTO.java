/*
 * Adds a list of PmsSupportBankInfo to the base response; getList returns the stored list itself.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class SearchSupportBankListResponseDTO extends BaseResponseDTO {
	private List<PmsSupportBankInfo> list;

	public List<PmsSupportBankInfo> getList() {
		return list;
	}

	public void setList(List<PmsSupportBankInfo> list) {
		this.list = list;
	}
}
