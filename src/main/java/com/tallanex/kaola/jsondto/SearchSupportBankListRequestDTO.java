/*
 * Holds paging values and a bank name filter, all as strings; page number and size are text here,
 * so a reader must parse them and handle null when unset.
 */
package com.tallanex.kaola.jsondto;

public class SearchSupportBankListRequestDTO {
	private String pageNum;
	private String pageSize;
	private String bankName;

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
}
