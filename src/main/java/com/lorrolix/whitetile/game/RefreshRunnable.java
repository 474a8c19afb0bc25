package com.lorrolix.whitetile.game;

final class RefreshRunnable implements Runnable{
	
	final ZenScreen game;

	RefreshRunnable(ZenScreen game) {
		super();
		this.game = game;
	}

	@Override
	public void run() {
		// Deferred call to finishGame on the given screen.
		game.finishGame();
	}

}
