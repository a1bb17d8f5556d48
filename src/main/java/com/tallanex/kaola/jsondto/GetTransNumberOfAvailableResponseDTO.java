/*
 * Response whose count is a string, so any numeric use needs parsing first.
 */
package com.tallanex.kaola.jsondto;

public class GetTransNumberOfAvailableResponseDTO extends BaseResponseDTO {

	private String count;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
