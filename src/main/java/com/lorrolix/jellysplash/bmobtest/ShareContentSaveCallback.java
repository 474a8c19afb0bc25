/*
 * Prints the reply to the SHARE_CONTENT_2 save to standard output as one line.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to save SHARE_CONTENT_2. */
final class ShareContentSaveCallback implements Callback {
	ShareContentSaveCallback(BmobTestScreen screen) {
	}

	@Override
	public void onResult(BmobResult result) {
		// Null message or data fields print as the text null.
		System.out.println("save SHARE_CONTENT_2: " + result.message + " " + result.data);
	}
}
