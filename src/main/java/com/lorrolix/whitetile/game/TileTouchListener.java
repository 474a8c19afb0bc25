/*
 * Judges touches on GameScreen tiles by each tile's current name while a run is active. A black
 * tile counts only if its number is tappedCount + 1: it turns grey, bounces, updates the score and
 * triggers recycleRow. A white tile stops the run, may show an interstitial, flashes red four
 * times and then ends through WrongTileRunnable.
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

final class TileTouchListener extends ClickListener {
	final GameScreen screen;
	private final Image tile;
	
	TileTouchListener(GameScreen screen, Image tile) {
		
		super();
		this.screen = screen;
		this.tile = tile;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {

		// Touches before START or after the run has stopped get only the default ClickListener
		// handling.
		if (!this.screen.running) {
			return super.touchDown(event, x, y, pointer, button);
		}

		String blockName = this.tile.getName();
		if (blockName.startsWith("black")) {
			// The sound plays before the number check, so an out-of-order black tile still sounds.
			if (this.screen.soundMode == 1) {
				SoundPlayer.play("touch");
			} else if (this.screen.soundMode == 2) {
				SoundHelper.playNext();
			}
			
			// Drops the five-letter "black" prefix, so "black12" gives 12.
			int tiledPosition = Integer.parseInt(blockName.substring(5));
			// Any other black tile is ignored. Example: with tappedCount 3 only black4 counts, and
			// tapping black3 again does nothing more.
			if (tiledPosition != this.screen.tappedCount + 1) {
				return super.touchDown(event, x, y, pointer, button);
			}
			
			// TileRow5.reset sets the drawable back to blackStep when this row is recycled.
			this.tile.setDrawable(UiFactory.createDrawable("grayStep"));

			// Squashes instantly to 80% by 90%, then grows back over 0.2 s around the centre
			// origin set by TileRow5.
			this.tile.addAction(Actions.sequence(Actions.scaleTo(0.8F, 0.9F, 0), Actions.scaleTo(1, 1, 0.2F)));

			// The row number equals tappedCount after the increment below, so it serves as the
			// score.
			this.screen.scoreLabel.setText(tiledPosition + "");
			this.screen.scoreLabel.setX(this.screen.stage.getWidth() / 2 - this.screen.scoreLabel.getWidth() / 2);

			// The increment comes before recycleRow because that method tests tappedCount > 5.
			this.screen.tappedCount++;

			this.screen.recycleRow();
		} else {

			// Stopping at once freezes scrolling and makes further touches return early while the
			// tile flashes.
			this.screen.running = false;

			if(AdManager.adHandler != null){
				// The bounds are inclusive, so an interstitial shows on one wrong tap in four.
				int mod = MathUtils.random(0, 3);
				if(mod == 0){
					AdManager.adHandler.showInterstitial();
				}
			}

			
			SoundPlayer.play("errorPiano");
			// Four red/black cycles of 0.2 s each, so WrongTileRunnable runs 0.8 s after the tap.
			this.tile.addAction(Actions.sequence(Actions.repeat(4, Actions.sequence(Actions.color(Color.RED, 0.1F), Actions.color(Color.BLACK, 0.1F))), Actions.run(new WrongTileRunnable(this))));
		}

		return super.touchDown(event, x, y, pointer, button);
	}
}
