/*
 * Serializable list item holding one imageurl string, null until set.
 */
package com.tallanex.kaola.jsondto;

import java.io.Serializable;

public class HappyGiveInfo implements Serializable {

	private String imageurl;

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
}
