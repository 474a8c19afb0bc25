/*
 * Marks its RemoteImage for refresh only when the load result reports success; a failed result
 * changes nothing.
 */
package com.lorrolix.common.ui.image;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

final class RemoteImageListener implements Callback {
	final RemoteImage owner;

	RemoteImageListener(RemoteImage owner) {
		this.owner = owner;
	}
	public final void onResult(BmobResult result) {
		if (result.success) {
			owner.needsRefresh = true;
		}
	}
}
