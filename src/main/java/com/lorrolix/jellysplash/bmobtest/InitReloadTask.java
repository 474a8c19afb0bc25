package com.lorrolix.jellysplash.bmobtest;

final class InitReloadTask implements Runnable {
	final GameScreen menu;

	InitReloadTask(GameScreen screen) {
		menu = screen;
	}

	/**
	 * Hands runReload a ReloadTask that reaches the screen back through this task.
	 */
	@Override
	public void run() {
		GameScreen.runReload(menu, new ReloadTask(this));
	}
}
