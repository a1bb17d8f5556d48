/*
 * Reply with three figures kept as strings (merchant count, transaction volume and activation
 * count), so callers parse them before doing arithmetic. The merchant count travels under the key
 * mrechantCount.
 */
package com.tallanex.kaola.jsondto;

public class MyMerInfoDTO extends BaseResponseDTO {

	private String mrechantCount;// 商户数量
	private String amtSum;// 交易量
	private String activeCount;// 激活数量

	public String getActiveCount() {
		return activeCount;
	}

	public void setActiveCount(String activeCount) {
		this.activeCount = activeCount;
	}

	public String getAmtSum() {
		return amtSum;
	}

	public void setAmtSum(String amtSum) {
		this.amtSum = amtSum;
	}

	public String getMrechantCount() {
		return mrechantCount;
	}

	public void setMrechantCount(String mrechantCount) {
		this.mrechantCount = mrechantCount;
	}

}
