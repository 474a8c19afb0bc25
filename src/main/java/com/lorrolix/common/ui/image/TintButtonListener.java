/*
 * Dims an IconLabelButton's icon and label to light gray while pressed and sets both to white on
 * release.
 */
package com.lorrolix.common.ui.image;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class TintButtonListener extends InputListener {
	final IconLabelButton owner;

	TintButtonListener(IconLabelButton owner) {
		this.owner = owner;
	}
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		owner.icon.setColor(Color.LIGHT_GRAY);
		owner.label.setColor(Color.LIGHT_GRAY);
		// Returning true is what makes scene2d send touchUp here, so the colors get reset.
		return true;
	}

	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		owner.icon.setColor(Color.WHITE);
		owner.label.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
