/*
 * Serializable product bean with a BigDecimal id and price and an int count named time.
 * DeleteProductRequestDTO carries its id as a String, so the two id forms differ in type and need
 * converting to be matched.
 */
package com.tallanex.kaola.jsondto;

import java.io.Serializable;
import java.math.BigDecimal;

public class DpProduct implements Serializable {

	private BigDecimal id;
	private String name;
	private BigDecimal price;
	private int time;// 购买数量

	public BigDecimal getId() {
		return id;
	}

	public void setId(BigDecimal id) {
		this.id = id;
	}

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
