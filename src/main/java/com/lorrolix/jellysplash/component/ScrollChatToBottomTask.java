/*
 * Runnable that scrolls the owner dialog's message list to its end by setting scroll Y to the
 * message table's height.
 */
package com.lorrolix.jellysplash.component;

final class ScrollChatToBottomTask implements Runnable {
	final ChatDialog owner;
	ScrollChatToBottomTask(ChatDialog owner){
		this.owner = owner;
    }
    @Override
    public final void run() {
        owner.messageScroll.setScrollY(owner.messageTable.getHeight());
    }
}
