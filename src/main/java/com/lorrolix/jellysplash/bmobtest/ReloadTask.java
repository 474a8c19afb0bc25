package com.lorrolix.jellysplash.bmobtest;

final class ReloadTask implements Runnable {
	final InitReloadTask parent;

	ReloadTask(InitReloadTask task) {
		parent = task;
	}

	/**
	 * The board reset and refresh stay between prepareReload and finishReload.
	 */
	@Override
	public void run() {
		GameScreen.prepareReload(parent.menu);
		parent.menu.board.reset();
		parent.menu.board.refresh();
		GameScreen.finishReload(parent.menu);
	}
}
