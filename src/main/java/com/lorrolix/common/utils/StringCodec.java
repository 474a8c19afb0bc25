/*
 * Identity pass-through: decode returns exactly the string it is given, null included.
 */
package com.lorrolix.common.utils;

/**
 * Turns a stored server value into its plain form. The values in this build are empty, so they
 * come back as they are.
 */
public final class StringCodec {
	public static String decode(String value) {
		return value;
	}
}
