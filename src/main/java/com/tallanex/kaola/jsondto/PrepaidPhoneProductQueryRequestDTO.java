/*
 * Holds two string query fields; both start as null and nothing checks them.
 */
package com.tallanex.kaola.jsondto;

public class PrepaidPhoneProductQueryRequestDTO {
	private String prodisptype;// 运营商
	/**
	 * The province is free text here; no mapping to an id happens in this class.
	 */
	private String prodprovince;

	public String getProdisptype() {
		return prodisptype;
	}

	public void setProdisptype(String prodisptype) {
		this.prodisptype = prodisptype;
	}

	public String getProdprovince() {
		return prodprovince;
	}

	public void setProdprovince(String prodprovince) {
		this.prodprovince = prodprovince;
	}
}
