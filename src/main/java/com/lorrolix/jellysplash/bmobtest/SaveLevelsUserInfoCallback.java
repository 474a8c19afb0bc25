/*
 * Prints the reply to the combined request that saves level data and updates user info to standard
 * output.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to testSaveLevelDatasAndUpdateUserInfo. */
final class SaveLevelsUserInfoCallback implements Callback {
	SaveLevelsUserInfoCallback(BmobTestScreen screen) {
	}

	@Override
	public void onResult(BmobResult result) {
		// Null message or data fields print as the text null.
		System.out.println("testSaveLevelDatasAndUpdateUserInfo: " + result.message + " " + result.data);
	}
}
