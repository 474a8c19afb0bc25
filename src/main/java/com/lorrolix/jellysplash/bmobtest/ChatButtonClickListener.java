/*
 * Click handler that takes the running game to its messages panel.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * Plays the click sound and switches to the messages panel. Attached only when chatButton
 * exists, and the held game must be a WhiteTileGame.
 */
final class ChatButtonClickListener extends ClickListener {
    final LevelMapScreen screen;

    ChatButtonClickListener(LevelMapScreen levelMapScreen) {
        this.screen = levelMapScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        // The held game is cast directly, with no type check.
        WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
        game.setScreen(game.messagesPanel);
        // super.clicked runs after the screen switch, so ClickListener's own handling comes last.
        super.clicked(event, x, y);
    }
}
