/*
 * Gives TextFieldStyle's five-argument constructor a named type, which ChatTextField's constructor
 * requires. Every argument goes unchanged to the base style and nothing is checked here.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Style of the chat input line: font, text colour, cursor, selection and background.
 */
public final class ChatTextFieldStyle extends TextFieldStyle {
	public ChatTextFieldStyle(BitmapFont font, Color fontColor, Drawable cursor, Drawable selection, Drawable background) {
		super(font, fontColor, cursor, selection, background);
	}
}
