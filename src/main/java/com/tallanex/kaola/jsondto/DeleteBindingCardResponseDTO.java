/*
 * Response type adding no members beyond those of BaseResponseDTO.
 */
package com.tallanex.kaola.jsondto;

public class DeleteBindingCardResponseDTO extends BaseResponseDTO {

}
