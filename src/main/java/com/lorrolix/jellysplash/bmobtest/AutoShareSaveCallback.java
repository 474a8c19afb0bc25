/*
 * Prints the save result's message and payload to standard output; the screen argument is not
 * kept.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to save AUTO_SHARE_2. */
final class AutoShareSaveCallback implements Callback {
	AutoShareSaveCallback(BmobTestScreen screen) {
	}

	@Override
	public void onResult(BmobResult result) {
		System.out.println("save AUTO_SHARE_2: " + result.message + " " + result.data);
	}
}
