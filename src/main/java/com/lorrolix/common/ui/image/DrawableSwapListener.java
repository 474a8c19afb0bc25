/*
 * Swaps an IconLabelButton's icon to the pressed drawable on touch down and back to the normal
 * drawable on touch up.
 */
package com.lorrolix.common.ui.image;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

final class DrawableSwapListener extends InputListener {
	final IconLabelButton owner;

	DrawableSwapListener(IconLabelButton owner, Drawable pressedIcon, Drawable icon) {
		this.owner = owner;
		this.pressedIcon = pressedIcon;
		this.icon = icon;
	}

	private final Drawable pressedIcon;
	private final Drawable icon;

	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		owner.icon.setDrawable(pressedIcon);
		// Returning true claims the touch, which scene2d requires before it delivers the matching
		// touchUp to this listener.
		return true;
	}

	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		owner.icon.setDrawable(icon);
		super.touchUp(event, x, y, pointer, button);
	}
}
