/*
 * Prints the save result's message and payload to standard output; the screen argument is not
 * kept.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to save HAS_AUDIT_2. */
final class HasAuditSaveCallback implements Callback {
	HasAuditSaveCallback(BmobTestScreen screen) {
	}

	@Override
	public void onResult(BmobResult result) {
		System.out.println("save HAS_AUDIT_2: " + result.message + " " + result.data);
	}
}
