/*
 * Prints the reply to the user rank position query to standard output and keeps no state.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to testGetUserRankPosition. */
final class UserRankCallback implements Callback {
	@Override
	public void onResult(BmobResult result) {
		// Null message or data fields print as null.
		System.out.println("testGetUserRankPosition: " + result.message + " " + result.data);
	}
}
