/*
 * Menu click handler that plays feedback according to the menu's soundSetting. It then switches
 * the game to one of two screens, chosen by whether ResourceManager reports PETCRUSH_DIR as
 * ignored.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.ResourceManager;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.whitetile.GameConstants;
import com.lorrolix.whitetile.WhiteTileGame;

final class CrushListener extends ClickListener {
	/**
	 * The menu is read only for its soundSetting.
	 */
	final MenuScreen menu;

	CrushListener(MenuScreen menu) {
		super();
		this.menu = menu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// 播放声音
		if (menu.soundSetting == 1) {
			// Uses the same click sound as the other menu buttons.
			SoundPlayer.play("touch");
		} else if (menu.soundSetting == 2) {
			// MathUtils.random(1, 26) includes both ends, so one of sound1 to sound26 is picked at
			// random, unlike SoundHelper.playNext, which steps through them in order.
			SoundPlayer.play("sound"
					+ MathUtils.random(1, 26));
		}
		// The cast assumes the held game is a WhiteTileGame; any other type throws
		// ClassCastException.
		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		// An ignored crush group means it was already loaded, so go straight to the crush screen.
		// Otherwise pass through its loading screen first.
		if (ResourceManager.getInstance().isIgnored(
				GameConstants.PETCRUSH_DIR)) {
			game.setScreen(game.bmobMenuScreen);
		} else {
			game.setScreen(game.bmobLoadingScreen);
		}
		super.clicked(event, x, y);
	}
}
