package com.lorrolix.jellysplash.bmobtest;

final class InitReloadTask implements Runnable {
	final GameScreen menu;

	InitReloadTask(GameScreen screen) {
		menu = screen;
	}

	/**
	 * Shows the level's goals; the ReloadTask runs once they close.
	 */
	@Override
	public void run() {
		menu.showTarget(new ReloadTask(this));
	}
}
