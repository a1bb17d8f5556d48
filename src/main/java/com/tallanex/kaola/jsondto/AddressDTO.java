package com.tallanex.kaola.jsondto;

import java.util.ArrayList;

/**
 * Response bean holding an ArrayList of Address entries; since both ArrayList and Address are
 * Serializable, the whole response can be serialized.
 */
public class AddressDTO extends BaseResponseDTO {

	private ArrayList<Address> merchantAddress;

	public ArrayList<Address> getMerchantAddress() {
		return merchantAddress;
	}

	public void setMerchantAddress(ArrayList<Address> merchantAddress) {
		this.merchantAddress = merchantAddress;
	}
}
