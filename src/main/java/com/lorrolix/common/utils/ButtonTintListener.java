package com.lorrolix.common.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Tints the button image light gray while pressed and back to white on release.
 */
final class ButtonTintListener extends ClickListener {
	 private final ImageButton button;

    ButtonTintListener(ImageButton button) {
        this.button = button;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer,int button) {
    	// Returns the superclass result so ClickListener still tracks the press and fires clicked.
    	// Only a press it tracks is tinted, since only such a press gets the touchUp that untints.
    	boolean tracked = super.touchDown(event, x, y, pointer, button);
    	if (tracked) {
    		this.button.getImage().setColor(Color.LIGHT_GRAY);
    	}
    	return tracked;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
    	this.button.getImage().setColor(Color.WHITE);
    	super.touchUp(event, x, y, pointer, button);
    }
}
