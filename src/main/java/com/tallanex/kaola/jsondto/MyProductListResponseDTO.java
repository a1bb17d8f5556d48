/*
 * A product-list reply: a list of DpProduct entries plus productPriceLimit as a String, added to
 * BaseResponseDTO. The limit is not applied to the list here.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class MyProductListResponseDTO extends BaseResponseDTO {

	private String productPriceLimit;
	private List<DpProduct> list;

	public String getProductPriceLimit() {
		return productPriceLimit;
	}

	public void setProductPriceLimit(String productPriceLimit) {
		this.productPriceLimit = productPriceLimit;
	}

	public List<DpProduct> getList() {
		return list;
	}

	public void setList(List<DpProduct> list) {
		this.list = list;
	}
}
