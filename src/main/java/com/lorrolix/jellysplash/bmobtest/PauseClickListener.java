/*
 * Pause button handler for GameScreen: each click plays the shared button click sound and asks the
 * owning screen to pause.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

/**
 * Pauses the game when the pause button is clicked.
 */
final class PauseClickListener extends ClickListener {
    GameScreen owner;

    PauseClickListener(GameScreen owner) {
        this.owner=owner;
    }

    /**
     * Pauses through the owner. CloseListener and the resume and rate runnables undo the pause.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        // Pausing is left entirely to GameScreen.pauseGame; the listener keeps no paused flag, so
        // every click calls it again.
        owner.pauseGame();
        super.clicked(event, x, y);
    }
}
