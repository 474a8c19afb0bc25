/*
 * Runs as an action: it frees the slot in TimeModeScreen.usedSlots named by the tile's numeric
 * name, then removes the tile from its parent.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class RemoveTileRunnable implements Runnable {
	private final Image tile;
	final TimeModeScreen screen;
	
	RemoveTileRunnable(TimeModeScreen timeModeScreen, Image tile) {
		this.screen = timeModeScreen;
		this.tile = tile;
	}

	@Override
	public final void run() {
		Integer position = Integer.parseInt(this.tile.getName());
		this.screen.usedSlots.remove(position);
		this.tile.remove();
	}
}
