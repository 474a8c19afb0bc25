/*
 * Prints the reply to the RATE_PAGE_URL_2 save to standard output as a single line.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to save RATE_PAGE_URL_2. */
final class RatePageUrlSaveCallback implements Callback {
	RatePageUrlSaveCallback(BmobTestScreen screen) {
	}

	@Override
	public void onResult(BmobResult result) {
		// Null message or data fields print as the text null.
		System.out.println("save RATE_PAGE_URL_2: " + result.message + " " + result.data);
	}
}
