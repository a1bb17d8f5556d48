/*
 * Wraps a list of MyRedPacketResponseDTO items in a reply that extends BaseResponseDTO. The list
 * is null until set.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class MyRedBillListResponseDTO extends BaseResponseDTO {

	private List<MyRedPacketResponseDTO> list;

	public List<MyRedPacketResponseDTO> getList() {
		return list;
	}

	public void setList(List<MyRedPacketResponseDTO> list) {
		this.list = list;
	}
}
