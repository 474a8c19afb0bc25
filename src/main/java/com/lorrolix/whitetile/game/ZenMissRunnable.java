/*
 * Deferred miss callback for Zen mode, the counterpart of EndlessRunMissRunnable. It reaches the
 * screen through the listener it was built with.
 */
package com.lorrolix.whitetile.game;

final class ZenMissRunnable implements Runnable{
	final ZenTileListener listener;

	ZenMissRunnable(ZenTileListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		// Runs after the wrong-tile flash finishes and ends the round through onMiss.
		listener.screen.onMiss();
	}

}
