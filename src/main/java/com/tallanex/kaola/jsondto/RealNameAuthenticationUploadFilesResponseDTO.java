/*
 * Adds no fields, so it carries only what BaseResponseDTO defines.
 */
package com.tallanex.kaola.jsondto;

public class RealNameAuthenticationUploadFilesResponseDTO extends BaseResponseDTO {
}
