/*
 * Reaches the screen through the tile listener that created it and calls gameOver with no
 * arguments.
 */
package com.lorrolix.whitetile.game;

/**
 * Runs at the end of the wrong-tap flash, so the result screen follows it.
 */
final class ClassicModeGameOverRunnable implements Runnable {
	final ClassicModeTileListener listener;

	ClassicModeGameOverRunnable(ClassicModeTileListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.screen.gameOver();
	}
}
