/*
 * Handles a click on a coin pack's buy button by playing the click sound and then passing the
 * event to ClickListener's own handling.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

final class CoinPackClickListener extends ClickListener {
    /** The owner.*/
    final CoinPackItem owner;

    CoinPackClickListener(CoinPackItem coinPackItem) {
        this.owner = coinPackItem;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        super.clicked(event, x, y);
    }
}
