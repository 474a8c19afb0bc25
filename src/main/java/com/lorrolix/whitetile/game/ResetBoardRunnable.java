package com.lorrolix.whitetile.game;

final class ResetBoardRunnable implements Runnable{
	final TileClickListener listener;

	ResetBoardRunnable(TileClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		// Runs after the wrong-tile flash finishes and ends the round through onTimeUp.
		listener.game.onTimeUp();
	}

}
