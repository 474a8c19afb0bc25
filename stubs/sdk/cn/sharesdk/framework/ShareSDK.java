package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK): a Platform per call,
 * whose sign-in record (PlatformDb) is kept in the app's storage until removeAccount.
 */
public class ShareSDK {
	/**
	 * Does nothing; ShareSDK loads its platform settings here.
	 */
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(context, name);
	}
}
