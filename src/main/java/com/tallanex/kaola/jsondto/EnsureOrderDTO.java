/*
 * Response extending BaseResponseDTO with one list of Product entries, null until set.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class EnsureOrderDTO extends BaseResponseDTO {

	private List<Product> product;

	public List<Product> getProduct() {
		return product;
	}

	public void setProduct(List<Product> product) {
		this.product = product;
	}
}
