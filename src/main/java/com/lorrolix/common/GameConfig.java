/*
 * Global mutable configuration for asset paths, storage, fonts, caching and screen size, which the
 * rest of the library reads directly.
 */
package com.lorrolix.common;

/**
 * Settings of the common library: asset folders (relative to a group such as "whitetile/"), the
 * preference stores, texture and font options, the text bundle and the screen size. The fields
 * are static and non-final, so a game may set them before its first screen.
 */
public final class GameConfig {
	/**
	 * Each folder name ends with "/", so a group prefix, folder and file name can be joined
	 * without adding separators.
	 */
	public static String texturePath = "textures/";
	public static String musicPath = "music/";
	public static String soundPath = "sounds/";
	public static String fontPath = "fonts/";
	/** Comma list of the preference stores that ResourceManager.loadGroup opens. */
	public static String preferenceNames = "gameSetting,gameData";
	/** Textures are plain .png files; the packed .bat path is not used. */
	public static boolean useRawTextures = true;
	public static boolean encryptPreferences = false;
	/**
	 * Pixel size of the main generated font.
	 */
	public static int defaultFontSize = 30;
	/** A second generated font is made only when this is greater than 0. */
	public static int secondaryFontSize = 0;
	/** Internal path of the text bundle without ".properties". */
	public static String bundlePath = "i18n/strings";
	/** How long fetched online config and recommended games stay fresh, in milliseconds. */
	public static long cacheDuration = 24 * 60 * 60 * 1000L;
	/**
	 * Design and actual sizes both start at 480x800. The actual size can be reassigned while the
	 * design size stays as the reference. cacheDuration above is 24*60*60*1000 = 86,400,000 ms;
	 * the L suffix makes the product a long.
	 */
	public static int designWidth = 480;
	public static int designHeight = 800;
	public static int width = 480;
	public static int height = 800;
}
