/*
 * First link of the level-start chain: asks the screen to show its goals and hands it a new
 * StartLevelTask for afterwards.
 */
package com.lorrolix.jellysplash.bmobtest;

final class ShowTargetTask implements Runnable {
	final GameScreen screen;

	ShowTargetTask(GameScreen screen) {
		this.screen = screen;
	}

	/**
	 * Shows the level's goals; the StartLevelTask runs once they close.
	 */
	@Override
	public void run() {
		screen.showTarget(new StartLevelTask(this));
	}
}
