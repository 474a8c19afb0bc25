/*
 * Prints the save result's message and payload to standard output; the screen passed to the
 * constructor is ignored.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to save APK_DOWNLOAD_URL_2. */
final class ApkDownloadUrlSaveCallback implements Callback {
	ApkDownloadUrlSaveCallback(BmobTestScreen screen) {
	}

	@Override
	public void onResult(BmobResult result) {
		System.out.println("save APK_DOWNLOAD_URL_2: " + result.message + " " + result.data);
	}
}
