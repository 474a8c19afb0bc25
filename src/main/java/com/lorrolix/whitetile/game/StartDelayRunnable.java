/*
 * Starts a TimeModeScreen run as an action body: it removes the start button, then sets running
 * and records the current time as startTime.
 */
package com.lorrolix.whitetile.game;

final class StartDelayRunnable implements Runnable {
	final TimeModeStartListener listener;

	StartDelayRunnable(TimeModeStartListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.screen.startGrid.remove();
		this.listener.screen.running = true;
		this.listener.screen.startTime = System.currentTimeMillis();
	}
}
