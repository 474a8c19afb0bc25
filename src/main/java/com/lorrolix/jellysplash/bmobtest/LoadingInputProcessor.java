/*
 * Back-key handler for the loading screen: on Back it disposes the screen's resource manager and
 * exits the application; other keys go on to InputMultiplexer's own handling.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;

final class LoadingInputProcessor extends InputMultiplexer {
    final LoadingScreen screen;

    LoadingInputProcessor(LoadingScreen loadingScreen) {
        this.screen = loadingScreen;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Keys.BACK) {
            screen.resourceLoader.dispose();
            Gdx.app.exit();
        }
        return super.keyDown(keycode);
    }
}
