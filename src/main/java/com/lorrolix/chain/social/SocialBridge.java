/*
 * Turns ShareSDK platform events into BmobResult callbacks and friend-list pages for the login
 * chain. login and getFriends each install their own action listener on the platform before they
 * send the request. getUserInfo reads the platform's local account store and answers at once.
 * getFriends calls itself again from its completion handler, one request per page, and adds every
 * page to the caller's list.
 */
package com.lorrolix.chain.social;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.lorrolix.chain.FriendsPageListener;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The login chain's calls to a social platform through ShareSDK: sign-in, the signed-in user's
 * profile and the friend list. Results arrive through the given callback or listener.
 */
public final class SocialBridge {

	/** Authorises the platform; the callback gets success, or the failure as message. */
	public static void login(Context context, String platformName, final Callback callback) {
		Platform platform = ShareSDK.getPlatform(context, platformName);
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform p, int action, HashMap<String, Object> res) {
				// Any completed authorisation counts as success; the response map is ignored and
				// no data is attached.
				callback.onResult(result(true, "success", null));
			}

			@Override
			public void onError(Platform p, int action, Throwable t) {
				// The throwable is turned into message text, so callers get only a string.
				callback.onResult(result(false, "onError,t=" + t, null));
			}

			@Override
			public void onCancel(Platform p, int action) {
				callback.onResult(result(false, "onCancel", null));
			}
		});
		// The listener is installed before authorize is called, so the callback receives the
		// outcome of this call.
		platform.authorize();
	}

	/** Hands the signed-in user as a SocializeUser (no backend id, level or score yet). */
	public static void getUserInfo(Context context, String platformName, Callback callback) {
		PlatformDb db = ShareSDK.getPlatform(context, platformName).getDb();
		// A missing or empty stored user id means no sign-in is recorded, so the callback fails
		// with no data.
		if (db.getUserId() == null || "".equals(db.getUserId())) {
			callback.onResult(result(false, "not logged in", null));
			return;
		}
		SocializeUser user = new SocializeUser();
		// The channel user id and the platform name together identify the user; username and
		// display name both take the platform's user name.
		user.setChannalUserId(db.getUserId());
		user.setChannalCode(platformName);
		user.setUsername(db.getUserName());
		user.setDisplayName(db.getUserName());
		callback.onResult(result(true, "success", user));
	}

	/**
	 * Loads the friend list page by page from pageNum, adding each page to friends; a page shorter
	 * than pageSize is the last one.
	 */
	public static void getFriends(final Integer pageSize, final Integer pageNum, final List<SocialUser> friends,
			final Context context, final String platformName, final FriendsPageListener listener) {
		Platform platform = ShareSDK.getPlatform(context, platformName);
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform p, int action, HashMap<String, Object> res) {
				List<SocialUser> page = new ArrayList<SocialUser>();
				// Expects res to hold a "users" list whose entries are maps with "id" and "name".
				for (Object o : (List<?>) res.get("users")) {
					Map<?, ?> map = (Map<?, ?>) o;
					SocializeUser user = new SocializeUser();
					// String.valueOf turns numeric ids into text; a missing id becomes the string
					// "null".
					user.setChannalUserId(String.valueOf(map.get("id")));
					user.setChannalCode(platformName);
					user.setDisplayName((String) map.get("name"));
					page.add(user);
				}
				// The page is added to the caller's list before the listener is told, so friends
				// already holds it during onPageLoaded.
				friends.addAll(page);
				listener.onPageLoaded(page);
				// Example: with pageSize 20, a page of 20 requests pageNum+1 and a page of 7 ends
				// the run. A full last page therefore costs one more request, which returns fewer
				// items and completes.
				if (page.size() < pageSize) {
					listener.onComplete();
				} else {
					getFriends(pageSize, pageNum + 1, friends, context, platformName, listener);
				}
			}

			@Override
			public void onError(Platform p, int action, Throwable t) {
				// An error or cancel ends loading with the same onComplete signal as success; the
				// pages already in friends stay.
				listener.onComplete();
			}

			@Override
			public void onCancel(Platform p, int action) {
				listener.onComplete();
			}
		});
		platform.listFriend(pageSize, pageNum, null);
	}

	/**
	 * Builds the BmobResult that every callback in this class receives.
	 */
	private static BmobResult result(boolean success, String message, Object data) {
		BmobResult result = new BmobResult();
		result.success = success;
		result.message = message;
		result.data = data;
		return result;
	}
}
