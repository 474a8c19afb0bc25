package com.lorrolix.common.ui.recommend;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class IconClickListener extends ClickListener {
	final RecommendView view;
	
	IconClickListener(RecommendView view) {
		this.view = view;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		GameDialog gameDialog = new GameDialog(this.view.game);
		// The dialog is added to the view's parent, so the view must be attached when clicked.
		// Each click adds another dialog.
		view.getParent().addActor(gameDialog);
		super.clicked(event, x, y);
	}
}
