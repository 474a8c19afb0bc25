/*
 * Handles each periodic unread poll of a ChatDialog: a successful, non-empty result becomes the
 * dialog's pendingMessages, which act draws on the next frame.
 */
package com.lorrolix.jellysplash.component;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.socialize.bmob.entity.ChatMessage;

import java.util.List;

final class UnreadPollCallback implements Callback {

    final ChatPollTask owner;

    UnreadPollCallback(ChatPollTask chatPollTask) {
        this.owner = chatPollTask;
    }

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(BmobResult result) {
		if(result.success){
			List<ChatMessage> messages = (List<ChatMessage>)result.data;
			// loadState is not touched here, so the dialog stays in state 2 and polling for unread
			// messages goes on.
			if(messages != null && messages.size() > 0){
				this.owner.owner.pendingMessages = messages;
			}
		}
	}
}
