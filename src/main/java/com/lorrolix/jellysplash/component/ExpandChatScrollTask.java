/*
 * Delayed action that scrolls the owner dialog's message list to the bottom by setting scroll Y to
 * the table height.
 */
package com.lorrolix.jellysplash.component;

final class ExpandChatScrollTask implements Runnable {
	final ExpandChatListener outer;
	ExpandChatScrollTask(ExpandChatListener outer){
		this.outer = outer;
    }
    @Override
    public final void run() {
    	outer.owner.messageScroll.setScrollY(outer.owner.messageTable.getHeight());
    }
}
