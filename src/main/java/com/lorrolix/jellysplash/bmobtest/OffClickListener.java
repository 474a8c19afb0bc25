/*
 * Leaves the test screen through its close method when the off button is clicked, then hands the
 * click on to ClickListener.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OffClickListener extends ClickListener {
	final BmobTestScreen screen;

	OffClickListener(BmobTestScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.close();
		super.clicked(event, x, y);
	}
}
