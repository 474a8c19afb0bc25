/*
 * Static lookups of three Preferences objects by name through the shared ResourceManager. Each
 * call asks ResourceManager again; nothing is cached in this class.
 */
package com.lorrolix.whitetile.util;

import com.badlogic.gdx.Preferences;
import com.lorrolix.common.utils.ResourceManager;

/**
 * The tile game's preference stores: settings (soundOn, guideOn, readUpdate*), records (best score
 * per mode code) and progress.
 */
public final class GamePrefs {

	public static Preferences getPreferences() {
		// The settings store; the Double, Hamster and Harder listeners write their readUpdate
		// flags here.
		return ResourceManager.getInstance().get("whitetileSetting", Preferences.class);
	}

	public static Preferences getRecords() {
		// The records store.
		return ResourceManager.getInstance().get("whitetileRecord", Preferences.class);
	}

	public static Preferences getProgressPreferences() {
		// The progress store.
		return ResourceManager.getInstance().get("whitetileProgress", Preferences.class);
	}
}
