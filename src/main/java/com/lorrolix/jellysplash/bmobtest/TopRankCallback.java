/*
 * Prints the reply to the top-rank query for level data to standard output as one line.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to testGetLevelDataTopRank. */
final class TopRankCallback implements Callback {
	TopRankCallback(BmobTestScreen screen) {
	}

	@Override
	public void onResult(BmobResult result) {
		// Null message or data fields print as the text null.
		System.out.println("testGetLevelDataTopRank: " + result.message + " " + result.data);
	}
}
