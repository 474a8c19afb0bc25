/*
 * Click handler that switches background music on: it sets the global music flag, shows the on
 * button in place of the off button, starts the musicBg track and saves true under the musicOn
 * setting.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.util.GameHelper;

final class MusicOnListener extends ClickListener {
    GameScreen owner;

    private final ImageButton musicOnButton;
    private final ImageButton musicOffButton;

    MusicOnListener(GameScreen owner, ImageButton musicOnButton, ImageButton musicOffButton) {
        this.owner=owner;
        this.musicOnButton = musicOnButton;
        this.musicOffButton = musicOffButton;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        //turn on music
        SoundPlayer.musicEnabled = true;
        //display on button
        musicOnButton.setVisible(true);
        // The two buttons are toggled together so only the on button is visible.
        musicOffButton.setVisible(false);
        //start background music
        SoundPlayer.playMusic("musicBg");
        //save user's choice
        PreferencesHelper.writeBoolean(GameHelper.getSettingPreferences(), "musicOn", true, true);

        // super.clicked runs after the changes so ClickListener's own handling still takes place.
        super.clicked(event, x, y);
    }
}
