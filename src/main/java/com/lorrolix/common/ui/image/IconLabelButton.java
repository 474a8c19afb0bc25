/*
 * Groups an icon with a label centered over it, sized to the icon; a given pressed drawable is
 * swapped in on touch, otherwise icon and label are tinted gray while held.
 */
package com.lorrolix.common.ui.image;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * 图标按钮，按下时切换图片，没有按下图片时变暗。
 * */
public final class IconLabelButton extends Group {
	protected Image icon;
	protected Label label;

	public IconLabelButton(Drawable icon, Drawable pressedIcon, BitmapFont font, String labelText, Color labelColor, float width, float height) {
		this(icon, pressedIcon, new Label(labelText, new Label.LabelStyle(font, labelColor)), width, height);
	}

	public IconLabelButton(Drawable icon, Drawable pressedIcon, Label label, float width, float height) {
		this.icon = new Image(icon);
		// Only when both are positive is the icon resized; otherwise it keeps the drawable's own
		// size.
		if (width > 0 && height > 0) {
			this.icon.setSize(width, height);
		}
		setSize(this.icon.getWidth(), this.icon.getHeight());//only apply to size of icon
		this.icon.setPosition(getWidth() / 2 - this.icon.getWidth() / 2, getHeight() / 2
				- this.icon.getHeight() / 2);

		this.label = label;
		// The label is centered on the icon's size, so a label wider than the icon extends past
		// the group's bounds.
		this.label.setPosition(getWidth() / 2 - this.label.getWidth() / 2, getHeight() / 2
				- this.label.getHeight() / 2);

		addActor(this.icon);
		addActor(this.label);

		if (pressedIcon != null) {
			// Here icon is the Drawable parameter, which shadows the field, so the listener
			// restores the original drawable on release.
			addListener(new DrawableSwapListener(this, pressedIcon, icon));
		} else {
			addListener(new TintButtonListener(this));
		}
	}

	public final void setLabelColor(Color color) {
		label.setColor(color);
	}

	public final void setLabelText(String labelText) {
		this.label.setText(labelText);
	}

}
