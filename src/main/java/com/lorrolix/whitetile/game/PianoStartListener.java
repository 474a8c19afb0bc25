/*
 * Handles the start button in speed mode. It plays the tap sound chosen by soundMode, then sets
 * running and startTime, from which PianoScreen.onUpdate measures elapsed time and begins
 * scrolling.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.util.SoundHelper;

final class PianoStartListener extends ClickListener {

	final PianoScreen screen;

	PianoStartListener(PianoScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// 点击开始按钮
		if(screen.soundMode==1){
			SoundPlayer.play("touch");
		}else if(screen.soundMode==2){
			SoundHelper.playNext();
		}
		screen.running = true;
		screen.startTime = System.currentTimeMillis();
		super.clicked(event, x, y);
	}

}
