/*
 * Click handler that hides the owner's failure dialog and shows the bmob game screen again with
 * the owner's current level.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * Runs when the player replays the level
 */
final class ReplayLevelListener extends ClickListener {
    GameScreen owner;

    ReplayLevelListener(GameScreen owner) {
        this.owner=owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");

        //hide the panel
        owner.failureDialog.setVisible(false);

        //show the same level
        WhiteTileGame game = (WhiteTileGame)GameHolder.getGame();
        // Same number as the owner's level, so that level starts over; set before setScreen
        // switches to it.
        game.bmobGameScreen.setLevel(owner.level);
        game.setScreen(game.bmobGameScreen);
        super.clicked(event, x, y);
    }
}
