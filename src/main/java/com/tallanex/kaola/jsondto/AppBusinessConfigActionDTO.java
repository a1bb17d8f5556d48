package com.tallanex.kaola.jsondto;

import java.util.List;

/**
 * Response bean carrying a list of PmsAppBusinessConfig entries together with retCode and
 * retMessage.
 */
public class AppBusinessConfigActionDTO extends BaseResponseDTO {

	private List<PmsAppBusinessConfig> list;

	public List<PmsAppBusinessConfig> getList() {
		return list;
	}

	public void setList(List<PmsAppBusinessConfig> list) {
		this.list = list;
	}
}
