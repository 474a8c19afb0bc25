/*
 * Reacts to touch-down on one speed-mode tile. A white tile ends the run with a red flash, and a
 * black tile plays a sound and is cleared only if it is the next one in order.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.whitetile.util.SoundHelper;

/**
 * 响应点击白色钢琴块.
 */
final class PianoTileListener extends ClickListener {

	private final Image tile;
	final PianoScreen screen;

	PianoTileListener(final PianoScreen screen, final Image tile) {
		super();
		this.screen = screen;
		this.tile = tile;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Before the start tap and after a run ends, taps do nothing here.
		if (!screen.running) {
			return super.touchDown(event, x, y, pointer, button);
		}

		String name = tile.getName();
		// 点击的不是黑色方块
		if (!name.startsWith("black")) {
			screen.running = false;
			if (AdManager.adHandler != null) {
				// random(0, 3) is inclusive, so an interstitial shows on about one miss in four.
				int r = MathUtils.random(0, 3);
				if (r == 0) {
					AdManager.adHandler.showInterstitial();
				}
			}
			SoundPlayer.play("errorPiano");
			// Four red-to-black cycles of 0.2 s each give 0.8 s of flashing before endGame runs.
			tile.addAction(Actions.sequence(
					Actions.repeat(4, Actions.sequence(
							Actions.color(Color.RED, 0.1f),
							Actions.color(Color.BLACK, 0.1f))),
					Actions.run(new TileMissRunnable(this))));
			return super.touchDown(event, x, y, pointer, button);
		} else {
			// 点击黑色键，清除该黑格子
			if (screen.soundMode == 1) {
				SoundPlayer.play("touch");
			} else if (screen.soundMode == 2) {
				SoundHelper.playNext();
			}
			int idx = Integer.parseInt(name.substring(5));
			// Out-of-order black taps still play a sound but change nothing: with tilesCleared at
			// 6, only "black7" counts.
			if (idx == screen.tilesCleared + 1) {
				// 点击顺序正确
				tile.setDrawable(UiFactory.createDrawable("grayStep"));
				tile.addAction(Actions.sequence(Actions
						.scaleTo(0.8f, 0.9f, 0), Actions.scaleTo(1f,
								1f, 0.2f)));
				screen.tilesCleared++;
				
				screen.recycleTile();
			}
		}

		return super.touchDown(event, x, y, pointer, button);
	}

}
