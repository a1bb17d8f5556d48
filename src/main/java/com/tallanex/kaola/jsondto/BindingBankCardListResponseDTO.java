package com.tallanex.kaola.jsondto;

import java.util.List;

/**
 * Response bean carrying a list of PmsMerchantBindingcardInfo entries beside the inherited retCode
 * and retMessage.
 */
public class BindingBankCardListResponseDTO extends BaseResponseDTO {

	private List<PmsMerchantBindingcardInfo> list;

	public List<PmsMerchantBindingcardInfo> getList() {
		return list;
	}

	public void setList(List<PmsMerchantBindingcardInfo> list) {
		this.list = list;
	}
}
