package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Send button. It shares ChatDialog.sendMessage with the Enter key in ExpandChatListener.
 */
final class SubmitChatListener extends ClickListener {
	final ChatDialog owner;
	SubmitChatListener(ChatDialog owner){
		this.owner = owner;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
        ChatDialog.sendMessage(owner);
        super.clicked(event, x, y);
    }
}
