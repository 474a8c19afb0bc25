/*
 * Turns raw touches on the level map into vertical scrolling by writing into the screen's shared
 * scroll fields. touchDown stops any fling and records where and when the touch began;
 * touchDragged moves the camera and the on-screen groups by half of each clamped drag step;
 * touchUp sets a fling velocity and deceleration that the screen's onUpdate then plays out. The
 * Back key is forwarded to the screen's onBack.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Vector3;

final class LevelInputProcessor extends InputMultiplexer {
    final LevelMapScreen screen;

    LevelInputProcessor(LevelMapScreen levelScreen) {
        this.screen = levelScreen;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Keys.BACK) {
            screen.onBack();
        }
        return super.keyDown(keycode);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        screen.velocity = 0f;
        screen.touchDownY = screenY;
        screen.lastTouchY = screenY;
        screen.touchDownTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        screen.touchY = screenY;
        // Screen Y grows downward, so dragging the finger down gives a positive delta, which
        // raises the camera.
        float delta = screen.touchY - screen.lastTouchY;
        float cameraY = screen.camera.position.y;
        delta = LevelMapScreen.normalizeDelta(delta);
        delta = screen.clampCameraY(delta, cameraY);
        Vector3 vector = new Vector3(0, delta / 2, 0);
        screen.camera.translate(vector);
        screen.moveGroups(vector);
        screen.lastTouchY = screen.touchY;
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        screen.touchY = screenY;
        screen.touchUpTime = System.currentTimeMillis();
        // Velocity is pixels per millisecond over the whole touch: a 300 pixel drag in 150 ms
        // gives 2, and a deceleration of 2 / 400 = 0.005 ends the fling after 400 ms. Touches
        // longer than 200 ms get no fling.
        screen.velocity = (screen.touchY - screen.touchDownY) / (screen.touchUpTime - screen.touchDownTime);
        if (screen.touchUpTime - screen.touchDownTime > 200) {
            screen.velocity = 0;
        }
        screen.lastFrameTime = screen.touchUpTime;
        screen.deceleration = screen.velocity / 400;
        float delta = screen.touchY - screen.lastTouchY;
        float cameraY = screen.camera.position.y;
        delta = LevelMapScreen.normalizeDelta(delta);
        delta = screen.clampCameraY(delta, cameraY);
        Vector3 vector = new Vector3(0, delta / 2, 0);
        screen.camera.translate(vector);
        screen.moveGroups(vector);
        return super.touchUp(screenX, screenY, pointer, button);
    }
}
