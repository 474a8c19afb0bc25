package com.lorrolix.socialize;

import com.lorrolix.common.Callback;

/**
 * Static holders shared across the app; each stays null until assigned.
 */
public final class SocializeContext {
	public static SocialSession session;
	public static IStorageHelper storage;
	public static LevelSubmitter submitter;
	public static Callback listener;
}
