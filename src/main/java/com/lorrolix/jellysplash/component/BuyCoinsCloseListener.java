/*
 * Closes the coin purchase dialog when its close button is clicked: it plays the click sound,
 * detaches the owning dialog from its parent, then lets ClickListener finish the click.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

final class BuyCoinsCloseListener extends ClickListener {
    /** The owner.*/
    final BuyCoinsDialog owner;

    BuyCoinsCloseListener(BuyCoinsDialog dlg) {
        this.owner = dlg;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        owner.remove();
        super.clicked(event, x, y);
    }
}
