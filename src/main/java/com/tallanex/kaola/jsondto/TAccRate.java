/*
 * Holds one rate prompt string with a plain getter and setter.
 */
package com.tallanex.kaola.jsondto;

public class TAccRate {
	private String ratePrompt;

	public String getRatePrompt() {
		return ratePrompt;
	}

	public void setRatePrompt(String ratePrompt) {
		this.ratePrompt = ratePrompt;
	}
}
