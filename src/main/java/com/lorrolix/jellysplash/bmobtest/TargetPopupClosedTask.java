/*
 * Runnable used when the goals popup closes: it writes a fixed marker under the game's log tag and
 * then runs an optional follow-up.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.Gdx;
import com.lorrolix.jellysplash.GameConfig;

final class TargetPopupClosedTask implements Runnable {
    GameScreen owner;
    private final Runnable callback;

    /**
     * @param callback runnable to run, may be null
     */
    TargetPopupClosedTask(GameScreen owner, Runnable callback) {
        this.owner=owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The log line is written before the callback runs, so it appears even if the callback
        // throws.
        Gdx.app.log(GameConfig.gameName, "showPassConditionsPanel()");
        // The callback may be null; then this run only writes the log line.
        if(callback!=null){
            callback.run();
        }
    }
}
