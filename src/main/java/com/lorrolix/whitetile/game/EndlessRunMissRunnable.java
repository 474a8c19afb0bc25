/*
 * Deferred miss callback for the endless-run screen, queued as the last step of a tile's flash
 * action. It reaches the screen through the listener's screen field.
 */
package com.lorrolix.whitetile.game;

/**
 * Runs at the end of the miss flash, so the run ends only after the animation finishes.
 */
final class EndlessRunMissRunnable implements Runnable {
	final EndlessRunTileListener listener;

	EndlessRunMissRunnable(EndlessRunTileListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.screen.onMiss();
	}
}
