package com.lorrolix.common.ui.recommend;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class IconClickListener extends ClickListener {
	final GameScreen screen;
	
	IconClickListener(GameScreen gameScreen) {
		this.screen = gameScreen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		GameDialog gameDialog = new GameDialog(this.screen.game);
		// The dialog is added to the screen's parent, so the screen must be attached when clicked.
		// Each click adds another dialog.
		screen.getParent().addActor(gameDialog);
		super.clicked(event, x, y);
	}
}
