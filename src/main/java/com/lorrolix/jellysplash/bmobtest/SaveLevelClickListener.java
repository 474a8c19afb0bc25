/*
 * Runs the screen's save of one new level-1000 record when the testSaveLevelData label is clicked,
 * then hands the click on to ClickListener.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SaveLevelClickListener extends ClickListener {
	final BmobTestScreen screen;

	SaveLevelClickListener(BmobTestScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.testSaveLevelData();
		super.clicked(event, x, y);
	}
}
