/*
 * Serializable bean for one list entry, with bank, logoUrl and status strings. Status is free
 * text, so no set of valid values is enforced here.
 */
package com.tallanex.kaola.jsondto;

import java.io.Serializable;

public class CreditCardListInfo implements Serializable {

	private String bank;
	private String logoUrl;
	private String status;

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
