/*
 * Serializable order line with a name, a BigDecimal price and an int count named time. Nothing
 * here multiplies price by time, so any line total must be computed by whoever reads it.
 */
package com.tallanex.kaola.jsondto;

import java.io.Serializable;
import java.math.BigDecimal;

public class DpOrderDetail implements Serializable {

	private String name;// 商品名称
	private BigDecimal price;
	private int time;// 购买数量

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
