/*
 * Adds one DpShop and a list of TAccRate to the base response; the setters keep the given
 * references without copying.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class SearchShopInformationResponseDTO extends BaseResponseDTO {
	private DpShop shop;
	private List<TAccRate> rateList;// 零售, 批发

	public DpShop getShop() {
		return shop;
	}

	public void setShop(DpShop shop) {
		this.shop = shop;
	}

	public List<TAccRate> getRateList() {
		return rateList;
	}

	public void setRateList(List<TAccRate> rateList) {
		this.rateList = rateList;
	}
}
