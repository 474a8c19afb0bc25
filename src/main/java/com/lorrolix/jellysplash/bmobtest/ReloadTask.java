package com.lorrolix.jellysplash.bmobtest;

final class ReloadTask implements Runnable {
	final InitReloadTask parent;

	ReloadTask(InitReloadTask task) {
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
