/*
 * Ends the GameScreen run after the wrong-tile flash by calling onWrongTile, which leads to the
 * result screen.
 */
package com.lorrolix.whitetile.game;

final class WrongTileRunnable implements Runnable {
	final TileTouchListener listener;

	WrongTileRunnable(TileTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.screen.onWrongTile();
	}
}
