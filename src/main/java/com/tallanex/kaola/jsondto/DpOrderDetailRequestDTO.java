/*
 * Request bean with an int mark, an orderId string, and pageNum and pageSize for paging. All three
 * ints are primitives, so unset values read as 0, and the page base is not fixed here.
 */
package com.tallanex.kaola.jsondto;

public class DpOrderDetailRequestDTO {

	private int mark;
	private String orderId;
	private int pageNum;
	private int pageSize;

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
