/*
 * Runnable that, when run, calls onMiss on the EndlessRunScreen it was given.
 */
package com.lorrolix.whitetile.game;

final class ModeEndRunnable implements Runnable {
	final EndlessRunScreen screen;
	ModeEndRunnable(EndlessRunScreen screen){
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.onMiss();
	}
}
