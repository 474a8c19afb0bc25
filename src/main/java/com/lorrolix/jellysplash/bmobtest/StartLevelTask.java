/*
 * Second link of the level-start chain, created by ShowTargetTask; it reaches the GameScreen
 * through the parent task instead of holding it.
 */
package com.lorrolix.jellysplash.bmobtest;

final class StartLevelTask implements Runnable {
	final ShowTargetTask parent;

	StartLevelTask(ShowTargetTask task) {
		parent = task;
	}

	/**
	 * Starts the timer, readies the board and its help, then offers the comment dialog.
	 */
	@Override
	public void run() {
		// The timer starts first, so it is already running when the board and dialog steps follow.
		parent.screen.startTimer();
		parent.screen.board.setIdle();
		parent.screen.board.showHelp();
		parent.screen.showCommentDialog();
	}
}
