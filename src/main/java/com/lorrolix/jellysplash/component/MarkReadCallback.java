/*
 * Callback passed when a left bubble's message is marked read; onResult does nothing with the
 * result.
 */
package com.lorrolix.jellysplash.component;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

final class MarkReadCallback implements Callback {
	final LeftChatBubble owner;
	MarkReadCallback(LeftChatBubble owner){
		this.owner = owner;
	}
    @Override
    public final void onResult(BmobResult result) { }
}
