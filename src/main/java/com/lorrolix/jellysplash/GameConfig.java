/*
 * Holds public, non-final static settings: the game name and version, name prefixes for raw and
 * processed screenshots, the image file extensions, and the screenshot compression quality.
 */
package com.lorrolix.jellysplash;

public final class GameConfig {
	/**
	 * Game name.
	 */
	public static String gameName = "PetCrush";
	
	/**
	 * Game version.
	 */
	public static String version="5.2";
	
	/**
	 * 屏幕截图,未处理的图片前缀.
	 */
	public static String orgScreenShotPrefix = "orgScreenShot";

	/**
	 * 屏幕截图,已经处理的图片前缀.
	 */
	public static String screenShotPrefix = "screenShot";
	
	/**
	 * 图片后缀.
	 */
	public static String pngExtension = ".png";

	/**
	 * 图片后缀.
	 */
	public static String jpgExtension = ".jpg";

	/**
	 * 屏幕截图质量.
	 */
	public static int compressQuality = 80;
	
}
