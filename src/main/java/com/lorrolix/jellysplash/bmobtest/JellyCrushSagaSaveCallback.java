/*
 * Writes the message and data of the jellyCrushSaga save reply to standard output as one line;
 * nothing else happens with the reply.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to save jellyCrushSaga. */
final class JellyCrushSagaSaveCallback implements Callback {
	JellyCrushSagaSaveCallback(BmobTestScreen screen) {
	}

	@Override
	public void onResult(BmobResult result) {
		// String concatenation prints a null message or null data as the text null.
		System.out.println("save jellyCrushSaga: " + result.message + " " + result.data);
	}
}
