/*
 * Adds a list of CreditCardListInfo to the base response; getList returns the same list object
 * that was set.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class QuickCardListResponseDTO extends BaseResponseDTO {

	private List<CreditCardListInfo> list;

	public List<CreditCardListInfo> getList() {
		return list;
	}

	public void setList(List<CreditCardListInfo> list) {
		this.list = list;
	}
}
