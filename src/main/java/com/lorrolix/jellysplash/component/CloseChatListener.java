/*
 * Closes the chat dialog on click. It plays the click sound, stops the owner's poll timer, removes
 * the dialog from its parent, then runs the default click handling.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

final class CloseChatListener extends ClickListener {
	final ChatDialog owner;
	CloseChatListener(ChatDialog owner){
		this.owner = owner;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        owner.pollTimer.stop();
        owner.remove();
        super.clicked(event, x, y);
    }
}
