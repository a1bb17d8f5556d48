/*
 * Holds one string field with a plain getter and setter; nothing validates it.
 */
package com.tallanex.kaola.jsondto;

public class PmsMerchantBindingcardInfo {
	private String clrMerc;// 结算卡号

	public String getClrMerc() {
		return clrMerc;
	}

	public void setClrMerc(String clrMerc) {
		this.clrMerc = clrMerc;
	}
}
