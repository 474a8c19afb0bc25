/*
 * Handler the level map attaches to its settings button, holding the screen so a click can open a
 * dialog there.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

/**
 * Plays the click sound and opens the settings dialog through showSettingsDialog.
 */
final class SettingsClickListener extends ClickListener {
    final LevelMapScreen screen;

    SettingsClickListener(LevelMapScreen levelMapScreen) {
        this.screen = levelMapScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        // showSettingsDialog adds a new dialog on every call, so repeated clicks stack dialogs in
        // dialogGroup.
        screen.showSettingsDialog();
        super.clicked(event, x, y);
    }
}
