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
		parent.menu.startTimer();
		parent.menu.board.setIdle();
		parent.menu.board.showHelp();
		parent.menu.showCommentDialog();
	}
}
