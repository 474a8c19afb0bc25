package com.lorrolix.socialize;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.lorrolix.common.Callback;

/**
 * Static holders shared across the app; each stays null until assigned.
 */
public final class SocializeContext {
	public static SocialSession session;
	public static IStorageHelper storage;
	public static LevelSubmitter submitter;
	public static Callback listener;

	public static final class SocializeManager {
		/** Forgets the signed-in user: storage then has no current user until the next login. */
		public static void clearSession() {
			Preferences pref = Gdx.app.getPreferences("socialize_users");
			pref.remove("CURR_USER_ID");
			pref.flush();
		}
	}
}
