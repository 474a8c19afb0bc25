/*
 * Closes a PropBuyDialog on click by playing the click sound and detaching the dialog. Any
 * MessageDialog added inside it goes too, and the chosen count is dropped along with it.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

final class PropBuyCloseListener extends ClickListener {
    final PropBuyDialog dialog;

    PropBuyCloseListener(PropBuyDialog dialog) {
        this.dialog = dialog;
    }

    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        dialog.remove();
        super.clicked(event, x, y);
    }
}
