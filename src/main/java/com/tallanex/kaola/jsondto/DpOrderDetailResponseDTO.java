/*
 * Response joining one DpOrderMain header with a list of DpOrderDetail lines; both are stored by
 * reference and may be null.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class DpOrderDetailResponseDTO extends BaseResponseDTO {

	private DpOrderMain orderMain;
	private List<DpOrderDetail> list;

	public DpOrderMain getOrderMain() {
		return orderMain;
	}

	public void setOrderMain(DpOrderMain orderMain) {
		this.orderMain = orderMain;
	}

	public List<DpOrderDetail> getList() {
		return list;
	}

	public void setList(List<DpOrderDetail> list) {
		this.list = list;
	}
}
