/*
 * Prints the user lookup's message and payload to standard output; it has no constructor
 * arguments.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to testGetBmobUser. */
final class BmobUserCallback implements Callback {
	@Override
	public void onResult(BmobResult result) {
		System.out.println("testGetBmobUser: " + result.message + " " + result.data);
	}
}
