/*
 * Runs the screen's save of seven level records plus a user update when its label is clicked, then
 * hands the click on to ClickListener.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SaveLevelsUserInfoClickListener extends ClickListener {
	final BmobTestScreen screen;

	SaveLevelsUserInfoClickListener(BmobTestScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.testSaveLevelDatasAndUpdateUserInfo();
		super.clicked(event, x, y);
	}
}
