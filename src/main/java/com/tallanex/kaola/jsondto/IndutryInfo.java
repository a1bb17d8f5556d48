/*
 * Serializable bean with description, type and value strings. The class imposes no link between
 * type and value, so any pairing is accepted as set.
 */
package com.tallanex.kaola.jsondto;

import java.io.Serializable;

public class IndutryInfo implements Serializable {

	private String description;
	private String type;
	private String value;// mccCd

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
