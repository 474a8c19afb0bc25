/*
 * Holds a ZenScreen so its finishGame can be scheduled, for example as an Actions.run step,
 * instead of called directly.
 */
package com.lorrolix.whitetile.game;

final class ZenTimeOverRunnable implements Runnable{
	
	final ZenScreen screen;

	ZenTimeOverRunnable(ZenScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void run() {
		// Deferred call to finishGame on the given screen.
		screen.finishGame();
	}

}
