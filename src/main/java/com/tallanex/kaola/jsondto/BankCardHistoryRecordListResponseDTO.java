package com.tallanex.kaola.jsondto;

import java.util.List;

/**
 * Response bean carrying a list of PmsTransHistoryRecord entries beside the inherited retCode and
 * retMessage.
 */
public class BankCardHistoryRecordListResponseDTO extends BaseResponseDTO {

	private List<PmsTransHistoryRecord> list;

	public List<PmsTransHistoryRecord> getList() {
		return list;
	}

	public void setList(List<PmsTransHistoryRecord> list) {
		this.list = list;
	}
}
