/*
 * Decrypts a hex-encoded AES ciphertext with a 16-character key and returns the plaintext, or
 * null; every error is printed rather than thrown.
 */
package com.lorrolix.common.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Aes解密工具类
 */
public final class AesDecrypter {

	/**
	 * Aes解密方法
	 */
	public static String decryptAes(String decryptData, String key) {
		String result = null;

		try {
			if(key == null) {
				System.out.print("Key为空null");
			} else if(key.length() != 16) {
				System.out.print("Key长度不是16位");
			} else {
				// ASCII yields one byte per character, so a key that passed the length check
				// always gives 16 bytes, which is AES-128.
				byte[] raw = key.getBytes("ASCII");
				SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
				// Only the algorithm name is given, so the provider's default mode and padding
				// apply.
				Cipher cipher = Cipher.getInstance("AES");
				cipher.init(Cipher.DECRYPT_MODE, skeySpec);
				byte[] encrypted = hexToBytes(decryptData);
				
				try {
					byte[] original = cipher.doFinal(encrypted);
					result = new String(original);
				} catch(Exception e) {
					System.out.println(e.toString());
				}
			}
		} catch(Exception e) {
			System.out.println(e.toString());
		}

		return result;
	}

	/**
	 * 16进制字符串转字节数组
	 * 
	 * @param hexStr 16进制字符串
	 * @return 返回字节数组
	 */
	private static byte[] hexToBytes(String hexStr) {
		byte[] byteArr = null;
		if(hexStr != null) {
			int length = hexStr.length();
			if(length % 2 != 1) {
				byteArr = new byte[length / 2];

				for(int i = 0; i != length / 2; ++i) {
					// Each two-digit pair becomes one byte: "0aff" gives 10 and (byte) 255 = -1.
					// Null or odd-length input returns null.
					byteArr[i] = (byte) (Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16));
				}
			}
		}

		return byteArr;
	}
}
