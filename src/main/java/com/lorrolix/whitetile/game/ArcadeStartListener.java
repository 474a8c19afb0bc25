/*
 * Starts an arcade round when the start button is clicked: plays the tap sound chosen by
 * soundMode, then sets running and startTime.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.util.SoundHelper;

/**
 * 开始按钮的单击监听器
 */
final class ArcadeStartListener extends ClickListener{
	final ArcadeGameScreen screen;
	
	ArcadeStartListener(ArcadeGameScreen screen) {
		this.screen=screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(screen.soundMode==1){
			SoundPlayer.play("touch");
		}else if(screen.soundMode==2){
			SoundHelper.playNext();
		}
		screen.running=true;
		// startTime is the base for elapsed, which drives the speed steps in onUpdate.
		screen.startTime=System.currentTimeMillis();
		super.clicked(event, x, y);
	}
}
