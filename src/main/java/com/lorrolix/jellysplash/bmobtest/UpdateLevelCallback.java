/*
 * Prints the reply to the level data update to standard output as one line.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to testUpdateLevelData. */
final class UpdateLevelCallback implements Callback {
	UpdateLevelCallback(BmobTestScreen screen) {
	}

	@Override
	public void onResult(BmobResult result) {
		// Null message or data fields print as the text null.
		System.out.println("testUpdateLevelData: " + result.message + " " + result.data);
	}
}
