/*
 * A timer task that acts on its ChatDialog's loadState at each run: state 0 requests recent
 * history, state 1 waits, and later states request unread messages.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.utils.Timer;
import com.lorrolix.socialize.bmob.BmobHelper;

final class ChatPollTask extends Timer.Task {
    /** The owner.*/
    final ChatDialog owner;

    ChatPollTask(ChatDialog chatDialog) {
        this.owner = chatDialog;
    }

    @Override
    public void run() {
        if(owner.loadState == 0){
        	//拉取最近的历史聊天记录
        	owner.loadState = 1;
        	// State 1 is set before the request, so later runs issue no second history request
        	// while this one is pending.
        	BmobHelper.getLatelyMessages(owner.selfUser.getObjectId(), owner.otherUser.getObjectId(), new LatestMessagesCallback(this));
        }else if(owner.loadState != 1){//拉取未读聊天信息
        	// The user order is reversed from the history call: the other user's id comes first,
        	// then the dialog owner's.
        	BmobHelper.getLatelyUnreadMessages(owner.otherUser.getObjectId(), owner.selfUser.getObjectId(), new UnreadPollCallback(this));
        }
    }
}
