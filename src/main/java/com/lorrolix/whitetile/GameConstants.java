/*
 * Collects app-wide names, file extensions, an image quality value and directory prefixes in
 * public static fields. None of them is final, so any code can reassign them while the app runs.
 */
package com.lorrolix.whitetile;

public final class GameConstants {

	public static String APP_NAME = "WhiteTile";

	public static String ORG_SCREEN_SHOT_NAME = "orgScreenShot";

	public static String SCREEN_SHOT_NAME = "screenShot";
	public static String PNG_EXTENSION = ".png";
	public static String JPG_EXTENSION = ".jpg";

	public static int JPEG_QUALITY = 80;

	/**
	 * Each CODE field simply equals the number in its name.
	 */
	public static int CODE_ONE = 1;
	public static int CODE_TWO = 2;
	public static int CODE_THREE = 3;
	public static int CODE_FOUR = 4;
	public static int CODE_FIVE = 5;
	public static int CODE_SIX = 6;
	public static int CODE_SEVEN = 7;
	public static int CODE_EIGHT = 8;
	public static int CODE_NINE = 9;

	public static String WHITETILE_DIR = "whitetile/";
	public static String PETCRUSH_DIR = "petcrush/";

}
