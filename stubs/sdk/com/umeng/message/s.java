// Stand-in for the Umeng push SDK's device-token lookup (com.umeng.message): there is no push service here.
package com.umeng.message;

import android.content.Context;
import android.provider.Settings;

public class s {

	/** The device token: this device's Android id, or "" when it has none. */
	public static String c(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
