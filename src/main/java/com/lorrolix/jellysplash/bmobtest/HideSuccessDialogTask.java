/*
 * Hides the success dialog, then hands the game back to the level map at the level just played.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * Queued as the last step of the slide-out sequence. It reaches the game screen through the
 * listener's owner.
 */
final class HideSuccessDialogTask implements Runnable {
    /**
     * owner.owner is the object holding successDialog and level, reached in two steps through the
     * listener.
     */
    SlideOutSuccessListener owner;


    HideSuccessDialogTask(SlideOutSuccessListener owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        //hide the panel
        owner.owner.successDialog.setVisible(false);

        //show the level screen
        WhiteTileGame game = (WhiteTileGame)GameHolder.getGame();
        // The level screen is set to the level just played before it is shown.
        game.levelMapScreen.setTargetLevel(owner.owner.level);
        game.setScreen(game.levelMapScreen);

    }
}
