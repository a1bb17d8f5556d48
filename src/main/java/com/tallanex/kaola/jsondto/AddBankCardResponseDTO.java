package com.tallanex.kaola.jsondto;

/**
 * Adds no fields; carries only the inherited retCode and retMessage.
 */
public class AddBankCardResponseDTO extends BaseResponseDTO {

}
