/*
 * Timer task that counts the owner's game time down by one second per run, shows the new value in
 * the HUD and plays a warning near the end.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.utils.Timer;
import com.lorrolix.common.utils.SoundPlayer;

final class CountdownTask extends Timer.Task {
    GameScreen owner;


    CountdownTask(GameScreen owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        // At 1 or less the count goes straight to 0, never below, and warnings sound only while 2
        // to 14 seconds remain.
        if (owner.gameState.getLeftTimeSeconds() > 1) {
            owner.gameState.setLeftTimeSeconds(owner.gameState.getLeftTimeSeconds() - 1);
        }
        else{
            owner.gameState.setLeftTimeSeconds(0);
        }
        owner.hud.getTimeItem().setCount(owner.gameState.getLeftTimeSeconds());

        //play warning sound when game will finish
        if(owner.gameState.getLeftTimeSeconds()>1&&owner.gameState.getLeftTimeSeconds()<15){
            SoundPlayer.play("sound.timewarning");
        }
    }

}
