/*
 * Builds the 8-byte ANSI X9.8 clear PIN block by XORing a PIN field with a card-number field, each
 * written as 16 hex digits.
 */
package com.tallanex.kaola.utils;

/**
 * ANSI X9.8 PIN 块
 */
public class PinBlock {

    /**
     * 明文 PIN 块：PIN 域（0、长度、PIN、F 补齐）异或卡号域（0000 + 卡号去校验位后右 12 位）
     */
    public static byte[] X98GetPinBlock(String pin, String cardNo) {
        // The length digit is hex. PIN "123456" gives "06123456FFFFFFFF".
        String pinField = ("0" + Integer.toHexString(pin.length()) + pin + "FFFFFFFFFFFFFF").substring(0, 16);
        // Card "1234567890123456" gives "0000456789012345", and the card number needs at least 13
        // digits. The XOR then starts 0x06^0x00=0x06, 0x12^0x00=0x12, 0x34^0x45=0x71.
        String panField = "0000" + cardNo.substring(cardNo.length() - 13, cardNo.length() - 1);
        byte[] block = new byte[8];
        for (int i = 0; i < 8; i++) {
            block[i] = (byte) (Integer.parseInt(pinField.substring(2 * i, 2 * i + 2), 16)
                    ^ Integer.parseInt(panField.substring(2 * i, 2 * i + 2), 16));
        }
        return block;
    }
}
