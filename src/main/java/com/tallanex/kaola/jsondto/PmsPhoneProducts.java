/*
 * Plain holder of five string fields for one phone product, filled and read through getters and
 * setters without checks or conversion.
 */
package com.tallanex.kaola.jsondto;

public class PmsPhoneProducts {
	private String prodid;
	private String prodcontent;// 面额
	/**
	 * Prices are kept as text, so any comparison or arithmetic needs the caller to parse them;
	 * unset fields stay null.
	 */
	private String prodprice;// 优惠价
	private String proddelaytimes;
	private String costprice;

	public String getProdid() {
		return prodid;
	}

	public void setProdid(String prodid) {
		this.prodid = prodid;
	}

	public String getProdcontent() {
		return prodcontent;
	}

	public void setProdcontent(String prodcontent) {
		this.prodcontent = prodcontent;
	}

	public String getProdprice() {
		return prodprice;
	}

	public void setProdprice(String prodprice) {
		this.prodprice = prodprice;
	}

	public String getProddelaytimes() {
		return proddelaytimes;
	}

	public void setProddelaytimes(String proddelaytimes) {
		this.proddelaytimes = proddelaytimes;
	}

	public String getCostprice() {
		return costprice;
	}

	public void setCostprice(String costprice) {
		this.costprice = costprice;
	}
}
