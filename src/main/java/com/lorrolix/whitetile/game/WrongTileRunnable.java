package com.lorrolix.whitetile.game;

final class WrongTileRunnable implements Runnable {
	/**
	 * Holds the listener, not the screen. The screen is reached through it.
	 */
	final TileTouchListener screen;

	WrongTileRunnable(TileTouchListener tileTouchListener) {
		this.screen = tileTouchListener;
	}

	@Override
	public final void run() {
		// Runs at the end of the miss flash, so the result appears only after it.
		this.screen.screen.onWrongTile();
	}
}
