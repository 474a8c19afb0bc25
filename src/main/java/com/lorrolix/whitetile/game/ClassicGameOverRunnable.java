/*
 * Shows the classic lost screen through the listener's screen when run at the flash's end.
 */
package com.lorrolix.whitetile.game;

final class ClassicGameOverRunnable implements Runnable{
	final ClassicTileListener listener;

	ClassicGameOverRunnable(ClassicTileListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.screen.showLost();
	}
}
