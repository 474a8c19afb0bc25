/*
 * Click handler that hides the owner's success dialog and moves the game's bmob game screen to the
 * level after the owner's, wrapping past 200.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * Runs when the player goes on to the next level
 */
final class NextLevelListener extends ClickListener {
    GameScreen owner;

    NextLevelListener(GameScreen owner) {
        this.owner=owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        //hide the panel
        owner.successDialog.setVisible(false);
        //next level
        WhiteTileGame game = (WhiteTileGame)GameHolder.getGame();
        int level = owner.level+1;
        // Levels wrap: level 200 leads to 201, which becomes 1.
        if(level>200){
            level = 1;
        }
        // The level is set before the switch so the screen has it when it is shown.
        game.bmobGameScreen.setLevel(level);
        game.setScreen(game.bmobGameScreen);

        super.clicked(event, x, y);
    }
}
