/*
 * Holds two int ids fixed by the constructor and exposed only through getters, plus a public
 * itemType string that callers can read or reassign directly.
 */
package com.tallanex.kaola.jsondto;

public class IconItem {

	private int iamgeId;
	private int nameId;
	public String itemType;

	public IconItem(int iamgeId, int nameId, String itemType) {
		this.iamgeId = iamgeId;
		this.nameId = nameId;
		this.itemType = itemType;
	}

	public int getIamgeId() {
		return iamgeId;
	}

	public int getNameId() {
		return nameId;
	}
}
