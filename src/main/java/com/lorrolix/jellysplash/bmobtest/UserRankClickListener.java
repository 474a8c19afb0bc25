/*
 * Runs the static testGetUserRankPosition on BmobTestScreen when its label is clicked, then hands
 * the click on to ClickListener.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class UserRankClickListener extends ClickListener {
	final BmobTestScreen screen;

	UserRankClickListener(BmobTestScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		BmobTestScreen.testGetUserRankPosition();
		super.clicked(event, x, y);
	}
}
