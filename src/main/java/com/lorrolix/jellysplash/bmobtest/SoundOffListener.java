/*
 * Click handler that turns sound off: it clears the global sound flag, shows the off button in
 * place of the on button, also stops the musicBg track and saves false under the soundOn setting.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.util.GameHelper;

final class SoundOffListener extends ClickListener {
    GameScreen owner;

    private final ImageButton soundOnButton;
    private final ImageButton soundOffButton;

    SoundOffListener(GameScreen owner, ImageButton soundOnButton, ImageButton soundOffButton) {
        this.owner=owner;
        this.soundOnButton = soundOnButton;
        this.soundOffButton = soundOffButton;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        //turn off sound
        SoundPlayer.soundEnabled = false;
        //display off button
        soundOnButton.setVisible(false);
        // The two buttons are toggled together so only the off button is visible.
        soundOffButton.setVisible(true);

        //stop background music
        SoundPlayer.stopMusic("musicBg");
        //save user's choice
        PreferencesHelper.writeBoolean(GameHelper.getSettingPreferences(), "soundOn", false, true);

        // super.clicked runs after the changes so ClickListener's own handling still takes place.
        super.clicked(event, x, y);
    }
}
