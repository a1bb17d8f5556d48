/*
 * Holds a mercId, a type and paging values; type and pageNum are int and default to 0, while
 * pageSize is an Integer and is null when unset, so unboxing it then throws NullPointerException.
 */
package com.tallanex.kaola.jsondto;

public class VictoryRequestDTO {
	private String mercId;
	private int type;
	private int pageNum;
	private Integer pageSize;

	public String getMercId() {
		return mercId;
	}

	public void setMercId(String mercId) {
		this.mercId = mercId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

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
