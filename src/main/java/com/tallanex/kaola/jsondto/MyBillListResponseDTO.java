/*
 * Returns bills as a list of String-keyed maps, so each row's keys and value types are set by
 * whoever fills it, not here.
 */
package com.tallanex.kaola.jsondto;

import java.util.HashMap;
import java.util.List;

public class MyBillListResponseDTO extends BaseResponseDTO {

	private List<HashMap<String, Object>> map;

	public List<HashMap<String, Object>> getMap() {
		return map;
	}

	public void setMap(List<HashMap<String, Object>> map) {
		this.map = map;
	}
}
