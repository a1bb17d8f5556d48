/*
 * A reply wrapping a list of PicDTO entries, which stays null until setList is called.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class PicsDTO extends BaseResponseDTO {
	private List<PicDTO> list;

	public List<PicDTO> getList() {
		return list;
	}

	public void setList(List<PicDTO> list) {
		this.list = list;
	}
}
