/*
 * Judges each tap on a tile by the tile's name alone. Names not starting with black end the run;
 * blackA tiles count for the left column and blackB for the right, each scoring only in its
 * 1-based order. Score, step counters, label and running flag all live on ClassicModeScreen, which
 * this listener reads and writes directly. The work happens in touchDown, so a tap counts on
 * press, not release.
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
 * Handles taps on one tile image; the image's name decides whether a tap scores or ends the run.
 */
final class ClassicModeTileListener extends ClickListener {
	final ClassicModeScreen screen;
	/**
	 * The image this listener is attached to; its name is read and its drawable changed on each
	 * tap.
	 */
	private final Image tile;

	ClassicModeTileListener(ClassicModeScreen screen, Image tile) {
		this.screen = screen;
		this.tile = tile;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// Before START or after a miss, taps reach only the base listener.
		if (!this.screen.running) {
			return super.touchDown(event, x, y, pointer, button);
		}
		String tileName = this.tile.getName();
		// Any non-black tile ends the run, and running is cleared at once so later taps are
		// ignored. An interstitial shows with a 1 in 4 chance.
		if (!tileName.startsWith("black")) {
			this.screen.running = false;
			// No ad handler means no interstitial, whatever the random draw.
			if ((AdManager.adHandler != null)
					&& (MathUtils.random(0, 3) == 0)) {
				AdManager.adHandler.showInterstitial();
			}
			SoundPlayer.play("errorPiano");
			// Four red/black flashes of 0.2 s each, 0.8 s in all, come before the result screen.
			this.tile.addAction(Actions.sequence(Actions.repeat(4,
					Actions.sequence(Actions.color(Color.RED, 0.1F),
							Actions.color(Color.BLACK, 0.1F))),
					Actions.run(new ClassicModeGameOverRunnable(this))));
		} else {
			// Black taps play feedback whether or not they score.
			if (this.screen.soundOption == 1) {
				SoundPlayer.play("touch");
			} else if (this.screen.soundOption == 2) {
				SoundHelper.playNext();
			}
			if (tileName.startsWith("blackA")) {
				// Both prefixes are six characters, so "blackA7" yields 7.
				int tileIndex = Integer.parseInt(tileName.substring(6));
				// Only the next tile in order scores; other black taps give feedback only.
				if (tileIndex == this.screen.leftSteps + 1) {
					this.screen.score++;
					// The tile turns grey but keeps its black name; a repeat tap no longer matches
					// leftSteps + 1 and scores nothing. With leftSteps 2, only blackA3 scores.
					this.tile.setDrawable(UiFactory.createDrawable("grayStep"));
					this.screen.scoreLabel.setText(this.screen.score + "");
					// Re-centred because the width changes with the digit count.
					this.screen.scoreLabel.setX(this.screen.stage.getWidth()
							/ 2.0F - this.screen.scoreLabel.getWidth() / 2.0F);
					// Incremented before advanceTiles, so that call sees the new count.
					this.screen.leftSteps++;
					// Only left-column progress recycles rows.
					this.screen.advanceTiles();
				}
			} else if (tileName.startsWith("blackB")) {
				// Parsed like blackA; a blackB name with no digits makes parseInt throw
				// NumberFormatException.
				int tileIndex = Integer.parseInt(tileName.substring(6));
				// Mirrors the left check: with rightSteps 0, only blackB1 scores.
				if (tileIndex == this.screen.rightSteps + 1) {
					this.screen.score++;
					this.tile.setDrawable(UiFactory.createDrawable("grayStep"));
					this.screen.scoreLabel.setText(this.screen.score + "");
					this.screen.scoreLabel.setX(this.screen.stage.getWidth()
							/ 2.0F - this.screen.scoreLabel.getWidth() / 2.0F);
					// No advanceTiles call follows, so right-column progress moves no rows.
					this.screen.rightSteps++;
				}
			}
		}
		// Every path returns the base result, so the base ClickListener still sees and tracks each
		// press.
		return super.touchDown(event, x, y, pointer, button);
	}
}
