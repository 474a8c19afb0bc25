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
            // Set before the messages are grouped; refreshChats reads both.
            owner.needsRefresh = true;

            List<ChatMessage> messages = (List<ChatMessage>) result.data;
            owner.groupMessages(messages);
        }
    }
}
