/*
 * Request bean with three string fields and matching accessors; each field starts null and is
 * stored exactly as set, with no trimming or validation.
 */
package com.tallanex.kaola.jsondto;

public class ChangBankCardRuquestDTO {

	private String bankname;
	private String settlenentname;
	private String clrmerc;

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getSettlenentname() {
		return settlenentname;
	}

	public void setSettlenentname(String settlenentname) {
		this.settlenentname = settlenentname;
	}

	public String getClrmerc() {
		return clrmerc;
	}

	public void setClrmerc(String clrmerc) {
		this.clrmerc = clrmerc;
	}
}
