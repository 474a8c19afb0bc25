/*
 * Holds the shared log tag, which is a static field that can be reassigned.
 */
package com.lorrolix.chain;

/**
 * Log tag of the social login and share code.
 */
public final class CommonLogTags {
	public static String TAG = "acmegames-common";
}
