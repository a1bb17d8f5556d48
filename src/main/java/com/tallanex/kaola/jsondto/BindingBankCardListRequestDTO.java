package com.tallanex.kaola.jsondto;

/**
 * Paging bean: pageNum is an int that reads 0 until set, while pageSize is a String that stays
 * null until set.
 */
public class BindingBankCardListRequestDTO {

	private int pageNum;
	private String pageSize;

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
