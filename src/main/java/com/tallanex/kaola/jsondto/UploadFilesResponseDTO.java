/*
 * Adds one url string to the fields inherited from BaseResponseDTO.
 */
package com.tallanex.kaola.jsondto;

public class UploadFilesResponseDTO extends BaseResponseDTO {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
