package com.tallanex.kaola.jsondto;

/**
 * Response bean returning a card holder name in addition to the inherited retCode and retMessage.
 */
public class AddCreditCardResponseDTO extends BaseResponseDTO {

	private String cardHolderName;

	public String getCardHolderName() {
		return cardHolderName;
	}

	public void setCardHolderName(String cardHolderName) {
		this.cardHolderName = cardHolderName;
	}
}
