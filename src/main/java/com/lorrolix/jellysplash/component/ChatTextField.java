/*
 * A plain TextField under its own type; the text and style go straight to the base constructor.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * The chat dialog's input line.
 */
public final class ChatTextField extends TextField {
	public ChatTextField(String text, ChatTextFieldStyle style) {
		super(text, style);
	}
}
