/*
 * Receives the result of ChatButton's unread request. A successful, non-empty list is stored on
 * the button and sets hasNewMessages, which the button's act turns into a badge; failures and
 * empty lists change nothing.
 */
package com.lorrolix.jellysplash.component;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.socialize.bmob.entity.ChatMessage;

import java.util.List;

final class UnreadMessagesCallback implements Callback {

	    final ChatButton owner;

	    UnreadMessagesCallback(ChatButton owner) {
	        this.owner = owner;
	    }

		@SuppressWarnings("unchecked")
		@Override
		public void onResult(BmobResult result) {
			
			if(result.success){
				List<ChatMessage> messages = (List<ChatMessage>)result.data;
				
				if(messages != null && messages.size() > 0){
					this.owner.messages = messages;
					//add the tip group.
					this.owner.hasNewMessages = true;
				}
			}
			
		}
	}
