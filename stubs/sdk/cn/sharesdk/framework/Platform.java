package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for a ShareSDK social platform (cn.sharesdk.framework.Platform). There is no network
 * and no account screen: authorize signs in the one test user below, share and the friend list
 * complete at once, and each reports to the listener with ShareSDK's action codes.
 */
public class Platform {
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_GETTING_FRIEND_LIST = 2;
	public static final int ACTION_SHARE = 9;
	public static final String TEST_USER_ID = "standin-user-1";
	public static final String TEST_USER_NAME = "Test Player";

	private final String name;
	private final PlatformDb db;
	private PlatformActionListener listener;

	Platform(Context context, String name) {
		this.name = name;
		this.db = new PlatformDb(context, name);
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	/**
	 * Ignores the flag; in ShareSDK, true turns off sign-in through the platform's own app.
	 */
	public void SSOSetting(boolean disabled) {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		db.save(TEST_USER_ID, TEST_USER_NAME, System.currentTimeMillis() + 24L * 3600 * 1000);
		report(ACTION_AUTHORIZING, new HashMap<String, Object>());
	}

	public void removeAccount() {
		db.save(null, null, 0);
	}

	public void share(ShareParams params) {
		report(ACTION_SHARE, new HashMap<String, Object>(params.values));
	}

	/** The test user has no friends: every page holds an empty "users" list. */
	public void listFriend(int count, int page, String account) {
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("users", new ArrayList<HashMap<String, Object>>());
		report(ACTION_GETTING_FRIEND_LIST, res);
	}

	/**
	 * Calls the listener on the caller's thread before authorize, share or listFriend returns,
	 * where ShareSDK reports later from a worker thread.
	 */
	private void report(int action, HashMap<String, Object> res) {
		if (listener != null) {
			listener.onComplete(this, action, res);
		}
	}

	@Override
	public String toString() {
		return name;
	}

	public static class ShareParams {
		final HashMap<String, Object> values = new HashMap<String, Object>();

		public void set(String key, Object value) {
			values.put(key, value);
		}

		public void setTitle(String title) {
			set("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			set("titleUrl", titleUrl);
		}

		public void setText(String text) {
			set("text", text);
		}

		public void setImagePath(String imagePath) {
			set("imagePath", imagePath);
		}

		@Override
		public String toString() {
			return values.toString();
		}
	}
}
