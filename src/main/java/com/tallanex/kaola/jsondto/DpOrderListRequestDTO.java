/*
 * Request bean for paging; pageNum and pageSize are primitive ints that default to 0 when never
 * set.
 */
package com.tallanex.kaola.jsondto;

public class DpOrderListRequestDTO {

	private int pageNum;
	private int pageSize;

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
