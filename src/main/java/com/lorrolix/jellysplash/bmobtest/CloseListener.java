package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

final class CloseListener extends ClickListener {
    GameScreen owner;

    CloseListener(GameScreen owner) {
        this.owner=owner;
    }

    /**
     * Counterpart of PauseClickListener: closing the panel resumes the game through the owner.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        owner.resumeGame();
        super.clicked(event, x, y);
    }
}
