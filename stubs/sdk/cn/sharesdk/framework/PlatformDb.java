package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for ShareSDK's per-platform authorisation record (cn.sharesdk.framework.PlatformDb):
 * the signed-in user and when the sign-in expires (ms since the epoch), kept in the app's
 * SharedPreferences so that a sign-in outlives the app until removeAccount.
 */
public class PlatformDb {
	private final SharedPreferences store;

	PlatformDb(Context context, String platformName) {
		store = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
	}

	void save(String userId, String userName, long expiresTime) {
		store.edit().putString("userId", userId).putString("userName", userName)
				.putLong("expiresTime", expiresTime).commit();
	}

	public String getUserId() {
		return store.getString("userId", null);
	}

	public String getUserName() {
		return store.getString("userName", null);
	}

	public long getExpiresTime() {
		return store.getLong("expiresTime", 0);
	}
}
