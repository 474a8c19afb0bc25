// Stand-in for the ad SDK's set-up entry (net.imageloader.tools): no ad service is reached.
package net.imageloader.tools;

import android.content.Context;

public class imafdg {

	private static imafdg instance;

	public static synchronized imafdg getInstance(Context context) {
		if (instance == null) {
			instance = new imafdg();
		}
		return instance;
	}

	/** Takes the app's id and secret; the stand-in keeps nothing. */
	public void init(String appId, String appSecret, boolean testMode) {
	}
}
