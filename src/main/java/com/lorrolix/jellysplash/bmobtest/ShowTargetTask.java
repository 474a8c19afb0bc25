package com.lorrolix.jellysplash.bmobtest;

final class ShowTargetTask implements Runnable {
	final GameScreen menu;

	ShowTargetTask(GameScreen screen) {
		menu = screen;
	}

	/**
	 * Shows the level's goals; the StartLevelTask runs once they close.
	 */
	@Override
	public void run() {
		menu.showTarget(new StartLevelTask(this));
	}
}
