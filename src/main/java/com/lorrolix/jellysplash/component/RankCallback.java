/*
 * Stores a successful rank result in the profile dialog, reached through the user callback, and
 * flags it for display; a failed result changes nothing.
 */
package com.lorrolix.jellysplash.component;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/**
 * 取得排名后的回调方法.
 *
 */
final class RankCallback implements Callback {

	RankCallback(UserInfoCallback userCallback) {
		this.userCallback = userCallback;
	}
final UserInfoCallback userCallback;

	@Override
	public  void onResult(BmobResult result) {
		if (result.success) {
			userCallback.dialog.rankPending = true;
			userCallback.dialog.rank = (Integer) result.data;
			// A returned rank of 0 is shown as 1.
			if (userCallback.dialog.rank == 0) {
				userCallback.dialog.rank = 1;
			}
		}
	}
}
