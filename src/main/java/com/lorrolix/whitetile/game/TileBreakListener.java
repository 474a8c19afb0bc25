/*
 * On a tile click in TimeModeScreen, it shows the "break" image and plays a kick sound; 0.05
 * seconds later ScoreRunnable removes the tile and counts the point.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;

final class TileBreakListener extends ClickListener {
	final TimeModeScreen screen;
	
	TileBreakListener(TimeModeScreen timeModeScreen, Image tile) {
		super();
		this.screen = timeModeScreen;
		this.tile = tile;
	}

	private final Image tile;
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Clears the tile's current actions first so only the scoring sequence added below runs on
		// this tile.
		this.tile.clearActions();
		this.tile.setDrawable(UiFactory.createDrawable("break"));
		this.tile.addAction(Actions.sequence(Actions.delay(0.05F), 
				Actions.run(new ScoreRunnable(this, this.tile))));
		SoundPlayer.play("kick");
		super.clicked(event, x, y);
	}
}
