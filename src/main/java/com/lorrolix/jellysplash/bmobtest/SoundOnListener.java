/*
 * Click handler that turns sound on: it sets the global sound flag, shows the on button in place
 * of the off button, also starts the musicBg track and saves true under the soundOn setting.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.util.GameHelper;

final class SoundOnListener extends ClickListener {
    GameScreen owner;

    private final ImageButton soundOnButton;
    private final ImageButton soundOffButton;

    SoundOnListener(GameScreen owner, ImageButton soundOnButton, ImageButton soundOffButton) {
        this.owner=owner;
        this.soundOnButton = soundOnButton;
        this.soundOffButton = soundOffButton;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        //turn on sound
        SoundPlayer.soundEnabled = true;
        //display on button
        soundOnButton.setVisible(true);
        // The two buttons are toggled together so only the on button is visible.
        soundOffButton.setVisible(false);
        //start background music
        SoundPlayer.playMusic("musicBg");
        //save user's choice
        PreferencesHelper.writeBoolean(GameHelper.getSettingPreferences(), "soundOn", true, true);

        // super.clicked runs after the changes so ClickListener's own handling still takes place.
        super.clicked(event, x, y);
    }
}
