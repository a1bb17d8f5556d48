package com.tallanex.kaola.jsondto;

/**
 * Paging request bean: pageNum and businessCode are ints that read 0 until set, while pageSize is
 * a String that reads null until set.
 */
public class BankCardHistoryRecordListRequestDTO {

	private int pageNum;
	private int businessCode;
	private String pageSize;

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(int businessCode) {
		this.businessCode = businessCode;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
