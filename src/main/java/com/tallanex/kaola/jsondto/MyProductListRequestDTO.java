/*
 * A paging request in which pageNum is a primitive int that defaults to 0, while pageSize is an
 * Integer that stays null until set.
 */
package com.tallanex.kaola.jsondto;

public class MyProductListRequestDTO {

	private int pageNum;
	private Integer pageSize;

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
