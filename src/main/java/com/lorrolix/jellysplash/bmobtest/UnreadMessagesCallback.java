/*
 * Prints the reply to the unread messages query to standard output and keeps no state.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to testGetUnreadMessages. */
final class UnreadMessagesCallback implements Callback {
	@Override
	public void onResult(BmobResult result) {
		// Null message or data fields print as null.
		System.out.println("testGetUnreadMessages: " + result.message + " " + result.data);
	}
}
