/*
 * Ends the arcade round by calling the listener screen's gameOver when run as an action.
 */
package com.lorrolix.whitetile.game;

final class ArcadeGameOverRunnable implements Runnable{
	final ArcadeTileListener listener;

	ArcadeGameOverRunnable(ArcadeTileListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.screen.gameOver();
	}
}
