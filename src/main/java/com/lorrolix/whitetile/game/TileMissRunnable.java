/*
 * Runnable that calls endGame on the listener's PianoScreen; it is queued to run after the miss
 * flash.
 */
package com.lorrolix.whitetile.game;

final class TileMissRunnable implements Runnable {
	final PianoTileListener listener;

	TileMissRunnable(PianoTileListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.screen.endGame();
	}
}
