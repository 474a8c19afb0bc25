package com.lorrolix.jellysplash.component;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.socialize.bmob.entity.ChatMessage;

import java.util.List;

final class LatestMessagesCallback implements Callback {

	    final ChatPollTask owner;

	    LatestMessagesCallback(ChatPollTask owner) {
	        this.owner = owner;
	    }

		@SuppressWarnings("unchecked")
		@Override
		public void onResult(BmobResult result) {
			if(result.success){
				 List<ChatMessage> messages = (List<ChatMessage>)result.data;
				 if(messages != null && messages.size() > 0){
					 this.owner.owner.pendingMessages = messages;
				 }
				 // On success, even with no history, the state becomes 2 so the next poll fetches
				 // unread messages.
				 this.owner.owner.loadState = 2;
			} else {
				 // A failed request goes back to state 0, so the next poll asks for the history again.
				 this.owner.owner.loadState = 0;
			}
		}
	}
