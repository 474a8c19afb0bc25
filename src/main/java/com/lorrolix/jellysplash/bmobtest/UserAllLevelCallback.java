/*
 * Prints the reply to the query for all of a user's level data to standard output.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to testGetUserAllLevelData. */
final class UserAllLevelCallback implements Callback {
	UserAllLevelCallback(BmobTestScreen screen) {
	}

	@Override
	public void onResult(BmobResult result) {
		// Null message or data fields print as the text null.
		System.out.println("testGetUserAllLevelData: " + result.message + " " + result.data);
	}
}
