/*
 * Runnable that resumes play by clearing the owner's pause state and restarting its timer if one
 * exists, then opens the rate page taken from online config.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.utils.OnlineConfigUtil;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.util.GameHelper;

final class RateRunnable implements Runnable {
    GameScreen owner;

    RateRunnable(GameScreen owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        SoundPlayer.play("sound.button.click");
        //reset pause state, resume timer
        owner.pauseState = 0;
        // timer may be null; the pause state is cleared either way.
        if (owner.timer != null) {
            owner.timer.start();
        }
        //open rate page
        String rateUrl = OnlineConfigUtil.getValue("RATE_PAGE_URL_2");
        // A null or empty RATE_PAGE_URL_2 opens nothing and leaves the comment setting unwritten.
        if (rateUrl != null && !"".equals(rateUrl)) {
            Gdx.net.openURI(OnlineConfigUtil.getValue("RATE_PAGE_URL_2"));
            //save user's choice
            PreferencesHelper.writeInt(GameHelper.getSettingPreferences(), "comment", 1, true);
        }
    }
}
