/*
 * Prints the reply to the mark-as-read request to standard output and keeps no state between
 * calls.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to testMarkMessageReaded. */
final class MarkReadedCallback implements Callback {
	@Override
	public void onResult(BmobResult result) {
		// A null message or data field prints as the text null.
		System.out.println("testMarkMessageReaded: " + result.message + " " + result.data);
	}
}
