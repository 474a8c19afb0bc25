package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.socialize.bmob.entity.ChatMessage;

import java.util.List;

final class MessagesCallback implements Callback {
    MessagesPanel owner;

    MessagesCallback(MessagesPanel owner) {
        this.owner=owner;
    }

    @Override
    public void onResult(BmobResult result) {
        // Only a successful result changes the panel. On failure nothing is flagged, so the
        // spinner stays.
        if(result.success){
            // Set after the messages are grouped, so onUpdate never sees the flag alone.
            List<ChatMessage> messages = (List<ChatMessage>) result.data;
            owner.groupMessages(messages);
            owner.needsRefresh = true;
        }
    }
}
