/*
 * Callback for a level data submission that answers each reported result by writing one success
 * line to the app log.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.jellysplash.GameConfig;

final class LevelSubmitCallback implements Callback {
    GameScreen owner;

    LevelSubmitCallback(GameScreen owner) {
        this.owner=owner;
    }

    @Override
    public void onResult(BmobResult result) {
        Gdx.app.log(GameConfig.gameName,"submit levelData success");
    }
}
