/*
 * Prints the channel-id lookup's message and payload to standard output; the screen argument is
 * not kept.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to testGetBmobUserByChannelUserId. */
final class BmobUserChannelCallback implements Callback {
	BmobUserChannelCallback(BmobTestScreen screen) {
	}

	@Override
	public void onResult(BmobResult result) {
		System.out.println("testGetBmobUserByChannelUserId: " + result.message + " " + result.data);
	}
}
