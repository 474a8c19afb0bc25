/*
 * Prints the save result's message and payload to standard output; the screen argument is not
 * kept.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to save chikenSplash. */
final class ChickenSplashSaveCallback implements Callback {
	ChickenSplashSaveCallback(BmobTestScreen screen) {
	}

	@Override
	public void onResult(BmobResult result) {
		System.out.println("save chikenSplash: " + result.message + " " + result.data);
	}
}
