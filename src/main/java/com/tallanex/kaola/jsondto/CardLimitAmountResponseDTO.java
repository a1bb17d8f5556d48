/*
 * Response extending BaseResponseDTO with money and maxMoney held as strings; nothing here parses
 * them or checks that money stays within maxMoney.
 */
package com.tallanex.kaola.jsondto;

public class CardLimitAmountResponseDTO extends BaseResponseDTO {

	private String money;// 单笔限额
	private String maxMoney;// 可用额度

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getMaxMoney() {
		return maxMoney;
	}

	public void setMaxMoney(String maxMoney) {
		this.maxMoney = maxMoney;
	}
}
