/*
 * Pairs a bank id with a bank name; both are strings that stay null until their setters are
 * called.
 */
package com.tallanex.kaola.jsondto;

public class PmsSupportBankInfo {
	private String bankid;
	private String bankname;

	public String getBankid() {
		return bankid;
	}

	public void setBankid(String bankid) {
		this.bankid = bankid;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
}
