/*
 * Runs after the time-out flash and ends the time-mode round by calling finish.
 */
package com.lorrolix.whitetile.game;

final class TimeOverRunnable implements Runnable {
	final TimeModeScreen screen;

	TimeOverRunnable(TimeModeScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		this.screen.finish();
	}
}
