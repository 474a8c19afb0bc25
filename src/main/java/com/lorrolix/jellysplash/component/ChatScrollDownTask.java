package com.lorrolix.jellysplash.component;

final class ChatScrollDownTask implements Runnable {
	final ChatDialog owner;
	ChatScrollDownTask(ChatDialog owner){
		this.owner = owner;
    }
    @Override
    public final void run() {
        // Same bottom scroll as ScrollChatToBottomTask: the height is clamped to the maximum
        // scroll.
        owner.messageScroll.setScrollY(owner.messageTable.getHeight());
    }
}
