package com.tallanex.kaola.jsondto;

/**
 * Bean describing a product by name, price, description and unit. Price is a String, so no numeric
 * parsing or rounding happens here.
 */
public class AddProductRequestDTO {

	private String name;
	private String price;
	private String describe;
	private String unit;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
