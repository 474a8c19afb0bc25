/*
 * Close handler for the success panel. Feedback comes at once, while the dialog teardown waits:
 * HideSuccessDialogTask gets this listener, and owner is the only field it can read, since panel
 * is private.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

/**
 * Slides the panel out, hides the success dialog and opens the level screen
 */
final class SlideOutSuccessListener extends ClickListener {
    /**
     * Screen reached by HideSuccessDialogTask through this listener once the slide ends.
     */
    GameScreen owner;
    /**
     * The group that is moved; fixed at construction.
     */
    private final Group panel;

    SlideOutSuccessListener(GameScreen owner, Group panel) {
        this.owner=owner;
        this.panel = panel;
    }

    /**
     * The success dialog is hidden and the level screen opened only after the 0.2 s, 800-unit
     * slide ends. The sound and music stop happen at once.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");

        //stop background music
        SoundPlayer.stopMusic("musicBg");

        //slide out the panel
        panel.addAction(Actions.sequence(Actions.moveBy(0, 800, 0.2f), Actions.run(new HideSuccessDialogTask(this))));
        super.clicked(event, x, y);
    }



}
