/*
 * Click handler that switches background music off: it clears the global music flag, shows the off
 * button in place of the on button, stops the musicBg track and saves false under the musicOn
 * setting.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.util.GameHelper;

final class MusicOffListener extends ClickListener {
    GameScreen owner;

    private final ImageButton musicOnButton;
    private final ImageButton musicOffButton;

    MusicOffListener(GameScreen owner, ImageButton musicOnButton, ImageButton musicOffButton) {
        this.owner=owner;
        this.musicOnButton = musicOnButton;
        this.musicOffButton = musicOffButton;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        //turn off music
        SoundPlayer.musicEnabled = false;
        //display off button
        musicOnButton.setVisible(false);
        // The two buttons are toggled together so only the off button is visible.
        musicOffButton.setVisible(true);
        //stop background music
        SoundPlayer.stopMusic("musicBg");
        //save user's choice
        PreferencesHelper.writeBoolean(GameHelper.getSettingPreferences(), "musicOn", false, true);

        // super.clicked runs after the changes so ClickListener's own handling still takes place.
        super.clicked(event, x, y);
    }
}
