/*
 * Response type that adds no fields, carrying only what BaseResponseDTO holds.
 */
package com.tallanex.kaola.jsondto;

public class CaptchaValidationResponseDTO extends BaseResponseDTO {

}
