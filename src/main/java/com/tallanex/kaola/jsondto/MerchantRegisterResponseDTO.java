/*
 * Adds nothing to BaseResponseDTO, so a registration reply carries only what that base class
 * defines.
 */
package com.tallanex.kaola.jsondto;

public class MerchantRegisterResponseDTO extends BaseResponseDTO {

}
