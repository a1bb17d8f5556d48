/*
 * One home-page business entry: code, name, status, two extension strings, a group type, an image
 * URL and a new-function flag, all Strings. MerchantLoginResponseDTO holds three lists of these.
 * It implements Serializable with no declared serialVersionUID, so changing its fields changes the
 * derived one.
 */
package com.tallanex.kaola.jsondto;

import java.io.Serializable;

/**
 * 首页业务配置
 */
public class PmsAppBusinessConfig implements Serializable {
	private String businesscode;
	private String businessname;
	/**
	 * status is separate from extends1, and this class never combines them into one availability
	 * answer.
	 */
	private String status;
	private String extends1;// 0 可用,1不可用
	private String extends3;
	/**
	 * Flags such as groupType and isNewFunction are Strings, so the values named in their comments
	 * are text, not numbers.
	 */
	private String groupType;// "0".."4" 分组
	private String imageurl;
	private String isNewFunction;// "1" 新功能

	public String getBusinesscode() {
		return businesscode;
	}

	public void setBusinesscode(String businesscode) {
		this.businesscode = businesscode;
	}

	public String getBusinessname() {
		return businessname;
	}

	public void setBusinessname(String businessname) {
		this.businessname = businessname;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getExtends1() {
		return extends1;
	}

	public void setExtends1(String extends1) {
		this.extends1 = extends1;
	}

	public String getExtends3() {
		return extends3;
	}

	public void setExtends3(String extends3) {
		this.extends3 = extends3;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getIsNewFunction() {
		return isNewFunction;
	}

	public void setIsNewFunction(String isNewFunction) {
		this.isNewFunction = isNewFunction;
	}
}
