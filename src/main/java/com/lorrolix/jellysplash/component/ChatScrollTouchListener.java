/*
 * Restores the chat layout when the message area is touched. The input bar goes back to y 0, the
 * onscreen keyboard is hidden, and the scroll pane returns to height 680 at y 60.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ChatScrollTouchListener extends ClickListener {
    /** The owner.*/
    final ChatDialog owner;

    ChatScrollTouchListener(ChatDialog chatDialog) {
        this.owner = chatDialog;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.inputBar.setY(0);
        owner.inputField.getOnscreenKeyboard().show(false);
        owner.messageScroll.setHeight(680);
        owner.messageScroll.setY(60);
        // Returning true makes this listener receive the rest of the touch.
        return true;
    }
}
