/*
 * Closes a MessageDialog on click by playing the click sound and then detaching the dialog from
 * its parent, so it is no longer drawn or hit.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

final class MessageDialogCloseListener extends ClickListener {
    final MessageDialog dialog;

    MessageDialogCloseListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        dialog.remove();
        super.clicked(event, x, y);
    }
}
