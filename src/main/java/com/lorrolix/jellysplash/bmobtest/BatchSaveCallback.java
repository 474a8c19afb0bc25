/*
 * Prints the batch save result's message and payload to standard output; the screen argument is
 * not kept.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/** Logs the reply to testBatchSaveLevelDatas. */
final class BatchSaveCallback implements Callback {
	BatchSaveCallback(BmobTestScreen screen) {
	}

	@Override
	public void onResult(BmobResult result) {
		System.out.println("testBatchSaveLevelDatas: " + result.message + " " + result.data);
	}
}
