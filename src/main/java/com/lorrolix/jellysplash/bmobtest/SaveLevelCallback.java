/*
 * Prints the reply to the level data save to standard output as one line.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to testSaveLevelData. */
final class SaveLevelCallback implements Callback {
	SaveLevelCallback(BmobTestScreen screen) {
	}

	@Override
	public void onResult(BmobResult result) {
		// Null message or data fields print as the text null.
		System.out.println("testSaveLevelData: " + result.message + " " + result.data);
	}
}
