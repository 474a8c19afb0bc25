/*
 * Reversible Base64 encoding of strings; encrypt and decrypt only delegate to Base64 in this
 * package.
 */
package com.lorrolix.common.utils;

/**
 * Encodes stored values and reads them back; used only when GameConfig.encryptPreferences is set.
 */
public final class Encryptor {
	public static String encrypt(String value) {
		return Base64.encode(value);
	}

	public static String decrypt(String value) {
		return Base64.decode(value);
	}
}
