/*
 * Runs the screen's top-rank query when the testGetLevelDataTopRank label is clicked, then hands
 * the click on to ClickListener.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TopRankClickListener extends ClickListener {
	final BmobTestScreen screen;

	TopRankClickListener(BmobTestScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.testGetLevelDataTopRank();
		super.clicked(event, x, y);
	}
}
