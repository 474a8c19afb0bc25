/*
 * Touch handler attached to each tile Image of the endless-run screen, one listener per tile.
 * touchDown sorts a tap by the tile's name. Names starting with "prop" go to applyProp, names
 * starting with "black" advance the run when they are the next row, and any other name is a miss
 * that flashes the tile and ends the run through EndlessRunMissRunnable. The listener reads and
 * writes the screen's running, clearedCount and scoreLabel, so the screen and all its tiles share
 * that state.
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
final class EndlessRunTileListener extends ClickListener {

	/**
	 * The tile this listener is bound to; its name, not the touch position, decides how the tap is
	 * handled.
	 */
	private final Image tile;
	final EndlessRunScreen screen;

	EndlessRunTileListener(EndlessRunScreen screen, Image tile) {
		super();
		this.screen = screen;
		this.tile = tile;
	}

	/**
	 * Handles a tap on one tile. Taps are ignored while the screen is not running, so taps before
	 * Start or after a miss change nothing.
	 */
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if (!screen.running) {
			return super.touchDown(event, x, y, pointer, button);
		}
		
		String name = tile.getName();
		
		//点击的是道具方块
		if (name.startsWith("prop")) {
			// Props are checked before the black/other split, so a prop tile never counts as a
			// miss even though its name does not start with "black".
			screen.applyProp(name, tile);
			return super.touchDown(event, x, y, pointer, button);
		}

		//点击的不是黑色方块
		if (!tile.getName().startsWith("black")) {
			// Clearing running first blocks further taps while the flash plays. onMiss runs only
			// after 4 red/black cycles of 0.2 s, about 0.8 s.
			screen.running = false;
			tile.addAction(Actions.sequence(
					Actions.repeat(4, Actions.sequence(
							Actions.color(Color.RED, 0.1f),
							Actions.color(Color.BLACK, 0.1f))),
					Actions.run(new EndlessRunMissRunnable(this))));
			// When adHandler is null the ad step is skipped; the flash and error sound still
			// happen.
			if (AdManager.adHandler != null) {
				// random(0, 3) includes both ends, so an interstitial shows on about one miss in
				// four.
				int r = MathUtils.random(0, 3);
				if (r == 0) {
					AdManager.adHandler.showInterstitial();
				}
			}
			SoundPlayer.play("errorPiano");
			return super.touchDown(event, x, y, pointer, button);
		} else {
			// 点击黑色键，清除该黑格子
			if (screen.soundOption == 1) {
				SoundPlayer.play("touch");
			} else if (screen.soundOption == 2) {
				SoundHelper.playNext();
			}
			// Black tiles are named "black" plus their row number, and substring(5) drops that
			// prefix: "black7" gives 7. A name with nothing after the prefix makes parseInt throw.
			int idx = Integer.parseInt(name.substring(5));
			// Only the next row in order counts. Other black tiles still play the sound but change
			// nothing.
			if (idx == screen.clearedCount + 1) {
				// 点击顺序正确
				tile.setDrawable(UiFactory.createDrawable("grayStep"));
				ZenScreen.pulseTile(tile);
				// The score shown is the row number just cleared, so a tap on "black7" displays
				// "7".
				screen.scoreLabel.setText(idx + "");
				// Centres the label on the stage: x is half the stage width minus half the label
				// width.
				screen.scoreLabel.setX(screen.stage.getWidth() / 2 - screen.scoreLabel.getWidth() / 2);
				// Incremented after the label update. With clearedCount at 6, a tap on "black7"
				// shows 7 and leaves clearedCount at 7, making "black8" the next valid tile.
				screen.clearedCount++;

				// recycleTile runs only on a correct tap, after clearedCount has already moved on.
				screen.recycleTile();
			}
		}
		
		// Every path returns super.touchDown, so ClickListener's own press tracking runs whatever
		// the tap did.
		return super.touchDown(event, x, y, pointer, button);
	}

}
