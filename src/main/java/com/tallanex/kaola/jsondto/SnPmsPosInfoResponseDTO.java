/*
 * Adds an int usestatus to the base response; unset it reads 0, never null.
 */
package com.tallanex.kaola.jsondto;

public class SnPmsPosInfoResponseDTO extends BaseResponseDTO {
	private int usestatus;

	public int getUsestatus() {
		return usestatus;
	}

	public void setUsestatus(int usestatus) {
		this.usestatus = usestatus;
	}
}
