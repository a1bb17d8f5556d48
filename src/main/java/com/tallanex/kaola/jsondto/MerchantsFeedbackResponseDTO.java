/*
 * Adds nothing to BaseResponseDTO, so a feedback reply carries only what that base class defines.
 */
package com.tallanex.kaola.jsondto;

public class MerchantsFeedbackResponseDTO extends BaseResponseDTO {

}
