/*
 * Handles the classic-mode menu cell. On a click it plays the menu's click sound for the current
 * sound mode, then switches the game to its classic game screen.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.math.MathUtils;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.WhiteTileGame;

final class ClassicModeListener extends ClickListener{

	final MenuScreen menu;

	ClassicModeListener(MenuScreen menu) {
		super();
		this.menu = menu;
	}

	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// 播放声音
		if (menu.soundSetting == 1) {
			SoundPlayer.play("touch");
		} else if (menu.soundSetting == 2) {
			SoundPlayer.play("sound"
					+ MathUtils.random(1, 26));
		}
		// 转换到经典模式
		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		game.setScreen(game.classicGameScreen);
		super.clicked(event, x, y);
	}

}
