/*
 * Adds a list of DpTakeGoodsAddress and a single picUrl string to the base response; the picture
 * URL is separate from the list entries.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class SearchTgAddressListResponseDTO extends BaseResponseDTO {
	private List<DpTakeGoodsAddress> list;
	private String picUrl;

	public List<DpTakeGoodsAddress> getList() {
		return list;
	}

	public void setList(List<DpTakeGoodsAddress> list) {
		this.list = list;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
