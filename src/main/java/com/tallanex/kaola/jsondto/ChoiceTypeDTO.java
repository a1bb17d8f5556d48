/*
 * Response extending BaseResponseDTO with three lists of strings. Each getter returns the stored
 * list reference itself rather than a copy, so a caller that changes a returned list changes this
 * object's state. Each list is null until its setter runs.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class ChoiceTypeDTO extends BaseResponseDTO {

	private List<String> transTypeList;
	private List<String> activeStatusList;
	private List<String> posTypeList;

	public List<String> getTransTypeList() {
		return transTypeList;
	}

	public void setTransTypeList(List<String> transTypeList) {
		this.transTypeList = transTypeList;
	}

	public List<String> getActiveStatusList() {
		return activeStatusList;
	}

	public void setActiveStatusList(List<String> activeStatusList) {
		this.activeStatusList = activeStatusList;
	}

	public List<String> getPosTypeList() {
		return posTypeList;
	}

	public void setPosTypeList(List<String> posTypeList) {
		this.posTypeList = posTypeList;
	}
}
