/*
 * A request that carries one status String and nothing else. It does not extend BaseResponseDTO.
 */
package com.tallanex.kaola.jsondto;

/**
 * 通知pos灌密钥结果
 */
public class PaymentSignResponseRequestDTO {
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
