/*
 * Runs when the clock image lands: removes it and adds 10 seconds to the level's remaining time,
 * capped at 300, so 295 becomes 300, not 305.
 */
package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.jellysplash.actor.GameBoard;

final class AddTimeTask implements Runnable {
	private final Image image;
	private final GameBoard board;
	final AddTimeMagic owner;

	AddTimeTask(AddTimeMagic addTimeMagic, Image image, GameBoard board) {
		owner = addTimeMagic;
		this.image = image;
		this.board = board;
	}

	@Override
	public final void run() {
		image.remove();
		int time = board.getLevelState().getLeftTimeSeconds() + 10;
		time = time <= 300 ? time : 300;
		board.getLevelState().setLeftTimeSeconds(time);
	}
}
