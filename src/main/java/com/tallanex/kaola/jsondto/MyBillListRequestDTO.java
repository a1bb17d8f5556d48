/*
 * A paging request for the bill list. pageNum and field1 are ints that read 0 when unset, while
 * pageSize is a String that reads null when unset.
 */
package com.tallanex.kaola.jsondto;

public class MyBillListRequestDTO {

	private int field1;
	private int pageNum;
	private String pageSize;

	public int getField1() {
		return field1;
	}

	public void setField1(int field1) {
		this.field1 = field1;
	}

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
