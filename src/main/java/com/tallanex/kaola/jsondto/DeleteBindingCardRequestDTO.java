/*
 * Request bean naming one bank card by its number string, null until set.
 */
package com.tallanex.kaola.jsondto;

public class DeleteBindingCardRequestDTO {

	private String bankCardNumber;

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}
}
