/*
 * Input listener for the chat box that sends the message when Enter is typed. On touch it moves
 * the input bar to y 400 and the message list to y 430, sets the list's height to 250, then
 * scrolls the list to the bottom after 0.2 seconds.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ExpandChatListener extends ClickListener {
	final ChatDialog owner;
	ExpandChatListener(ChatDialog owner){
		this.owner = owner;
	}
    @Override
    public final boolean keyTyped (InputEvent event, char character) {
        // Only a newline sends; every key still goes on to the default handling.
        if(character=='\n'){
        	ChatDialog.sendMessage(owner);
        }
        return super.keyTyped(event, character);
    }
	@Override
	public final boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
        owner.inputBar.setY(400);
        owner.messageScroll.setY(430);
        owner.messageScroll.setHeight(250);
        // The scroll runs as a delayed action on the scroll pane, so it happens from that pane's
        // act loop.
        owner.messageScroll.addAction(Actions.delay(0.2f, Actions.run(new ExpandChatScrollTask(this))));
        // Returning true claims the touch, so this listener receives the rest of the gesture.
        return true;
    }
}
