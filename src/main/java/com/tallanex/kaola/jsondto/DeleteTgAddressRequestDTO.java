/*
 * Request bean holding a single id string, null until set.
 */
package com.tallanex.kaola.jsondto;

public class DeleteTgAddressRequestDTO {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
