/*
 * Runs the screen's objectId-addressed level update when the testUpdateLevelData label is clicked,
 * then hands the click on to ClickListener.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class UpdateLevelClickListener extends ClickListener {
	final BmobTestScreen screen;

	UpdateLevelClickListener(BmobTestScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.testUpdateLevelData();
		super.clicked(event, x, y);
	}
}
