/*
 * Click handler attached to a clickable level head on the map: plays the click sound and asks the
 * map screen to open that level's start window.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

final class LevelClickListener extends ClickListener {
    final LevelMapScreen levelScreen;
    private final int levelIndex;

    LevelClickListener(LevelMapScreen levelScreen, int levelIndex) {
        this.levelScreen = levelScreen;
        this.levelIndex = levelIndex;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        // Each click adds another pass window to the screen; earlier ones are not removed here.
        levelScreen.addLevelPass(levelIndex);
        super.clicked(event, x, y);
    }
}
