/*
 * Runnable that plays the click sound, sets the owner's pauseState to 0 and restarts its timer
 * when one exists.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.utils.SoundPlayer;

final class ResumeTimerRunnable implements Runnable {
    GameScreen owner;


    ResumeTimerRunnable(GameScreen owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        //resume timer
        SoundPlayer.play("sound.button.click");
        owner.pauseState = 0;
        if (owner.timer != null) {
            owner.timer.start();
        }
    }
}
