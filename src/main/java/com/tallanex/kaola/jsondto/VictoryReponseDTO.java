/*
 * Adds a vipNumber string and a list of VictoryInfo entries to the base response; vipNumber is not
 * derived from the list's size.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class VictoryReponseDTO extends BaseResponseDTO {
	private String vipNumber;
	private List<VictoryInfo> list;

	public String getVipNumber() {
		return vipNumber;
	}

	public void setVipNumber(String vipNumber) {
		this.vipNumber = vipNumber;
	}

	public List<VictoryInfo> getList() {
		return list;
	}

	public void setList(List<VictoryInfo> list) {
		this.list = list;
	}
}
