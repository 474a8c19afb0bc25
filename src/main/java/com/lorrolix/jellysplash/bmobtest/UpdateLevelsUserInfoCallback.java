/*
 * Prints the reply to the combined update of level data and user info to standard output.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to testUpdateLevelDatasAndUpdateUserInfo. */
final class UpdateLevelsUserInfoCallback implements Callback {
	@Override
	public void onResult(BmobResult result) {
		// Null message or data fields print as null.
		System.out.println("testUpdateLevelDatasAndUpdateUserInfo: " + result.message + " " + result.data);
	}
}
