/*
 * Response extending BaseResponseDTO with a list of DpOrder entries; each entry inherits every
 * DpOrderMain field and adds only an orderId string.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class DpOrderListResponseDTO extends BaseResponseDTO {

	private List<DpOrder> list;

	public List<DpOrder> getList() {
		return list;
	}

	public void setList(List<DpOrder> list) {
		this.list = list;
	}

	/** 订单列表项：DpOrderMain 加订单号 */
	public static class DpOrder extends DpOrderMain {
		private String orderId;

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}
	}
}
