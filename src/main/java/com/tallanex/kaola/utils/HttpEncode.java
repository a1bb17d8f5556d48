/*
 * Encrypts request text and decrypts response text with Triple DES in ECB mode with PKCS5 padding,
 * and carries the ciphertext as single-line Base64. Both directions get a newly initialised Cipher
 * from cipher(), so no cipher state is shared between calls.
 */
package com.tallanex.kaola.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求/返回报文加解密：3DES(ECB, PKCS5) 后 Base64，服务端使用同一密钥。
 */
public class HttpEncode {

	private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";
	private static final String KEY = "Kaola-Pay-2017-1105-Key!";

	public String createEncode(String data) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
		// Padding rounds the UTF-8 bytes up to a multiple of 8; for example, 5 bytes become 8
		// bytes and then 12 Base64 characters.
		byte[] enc = cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes("UTF-8"));
		return Base64.encodeToString(enc, Base64.NO_WRAP);
	}

	public String parseDecode(String data) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
		byte[] enc;
		try {
			// Trimming drops surrounding whitespace or a trailing newline from the response body,
			// which would otherwise break decoding.
			enc = Base64.decode(data.trim(), Base64.NO_WRAP);
		} catch (IllegalArgumentException e) {
			// 不是加密报文（如服务端错误页）
			throw new IllegalBlockSizeException(e.getMessage());
		}
		// A wrong key or truncated ciphertext fails here with BadPaddingException or
		// IllegalBlockSizeException.
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(enc), "UTF-8");
	}

	private Cipher cipher(int mode) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, new SecretKeySpec(KEY.getBytes(), "DESede"));
		return cipher;
	}
}
