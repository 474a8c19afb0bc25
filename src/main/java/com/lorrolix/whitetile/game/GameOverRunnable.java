/*
 * Ends the game after the wrong-tap flash by calling onWrongTap on the listener's screen.
 */
package com.lorrolix.whitetile.game;

final class GameOverRunnable implements Runnable {
	
	final TimeAttackTileListener tileListener;
	
	GameOverRunnable(TimeAttackTileListener tileListener)
	{
		this.tileListener = tileListener;
	}
	
	@Override
	public final void run() {
		this.tileListener.screen.onWrongTap();
	}
	
}
