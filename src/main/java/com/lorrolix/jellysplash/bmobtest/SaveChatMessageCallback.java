/*
 * Prints the reply to the chat message save to standard output and keeps no state.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to testSaveChatMessage. */
final class SaveChatMessageCallback implements Callback {
	@Override
	public void onResult(BmobResult result) {
		// A null message or data field prints as null.
		System.out.println("testSaveChatMessage: " + result.message + " " + result.data);
	}
}
