/*
 * Request bean carrying one string field, sn, null until set.
 */
package com.tallanex.kaola.jsondto;

public class CreditPaymentSignRequestDTO {

	private String sn;

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}
}
