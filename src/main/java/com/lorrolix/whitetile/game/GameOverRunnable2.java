package com.lorrolix.whitetile.game;

/**
 * Runs at the end of the wrong-tap flash, so the result screen follows it.
 */
final class GameOverRunnable2 implements Runnable {
	final TileTouchListener2 listener;

	GameOverRunnable2(TileTouchListener2 listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.screen.gameOver();
	}
}
