/*
 * Handler the level map attaches to its shop button, holding the screen so a click can open a
 * dialog there.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

/**
 * Plays the click sound and opens a shop dialog through showShopDialog.
 */
final class ShopClickListener extends ClickListener {
    final LevelMapScreen screen;

    ShopClickListener(LevelMapScreen levelMapScreen) {
        this.screen = levelMapScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        // showShopDialog adds a new dialog on every call, so repeated clicks stack dialogs in
        // dialogGroup.
        screen.showShopDialog();
        super.clicked(event, x, y);
    }
}
