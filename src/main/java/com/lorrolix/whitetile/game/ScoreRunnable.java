/*
 * Runs after the short delay set by TileBreakListener. It removes the tile, frees its usedSlots
 * entry by the tile's numeric name, adds one to score and shows the new value.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class ScoreRunnable implements Runnable {
	private final Image tile;
	final TileBreakListener listener;
	
	ScoreRunnable(TileBreakListener tileBreakListener, Image tile) {
		this.listener = tileBreakListener;
		this.tile = tile;
	}

	@Override
	public final void run() {
		this.tile.remove();

		Integer position = Integer.parseInt(this.tile.getName());
		this.listener.screen.usedSlots.remove(position);

		this.listener.screen.score++;
		this.listener.screen.scoreLabel.setText(this.listener.screen.score + "");
		// Preferred width is computed from the new text, so the label is centred for the new score
		// rather than the old one.
		this.listener.screen.scoreLabel.setX(this.listener.screen.stage.getWidth() / 2 - this.listener.screen.scoreLabel.getPrefWidth() / 2);
	}
}
