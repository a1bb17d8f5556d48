/*
 * Request bean carrying a single name string, null until set.
 */
package com.tallanex.kaola.jsondto;

public class ChangeMyShopRequestDTO {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
