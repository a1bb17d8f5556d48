/*
 * Adds five string fields to what BaseResponseDTO already holds; all are set and read through
 * plain accessors with no checks.
 */
package com.tallanex.kaola.jsondto;

public class PmsVersionUpgradeResponse extends BaseResponseDTO {
	private String versionId;
	private String versionNo;
	private String downUrl;
	/**
	 * The flag is a string, so callers read its values as text, and an absent flag is null rather
	 * than either value.
	 */
	private String updateFlag;// 0==非强制升级   1==强制升级
	private String updatInfo;

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public String getUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}

	public String getUpdatInfo() {
		return updatInfo;
	}

	public void setUpdatInfo(String updatInfo) {
		this.updatInfo = updatInfo;
	}
}
