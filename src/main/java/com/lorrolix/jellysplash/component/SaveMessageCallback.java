/*
 * Callback passed when a right bubble's message is saved; onResult does nothing with the result.
 */
package com.lorrolix.jellysplash.component;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

final class SaveMessageCallback implements Callback {
	final RightChatBubble owner;
	SaveMessageCallback(RightChatBubble owner){
		this.owner = owner;
	}
	@Override
	public final void onResult(BmobResult result) { }
}
