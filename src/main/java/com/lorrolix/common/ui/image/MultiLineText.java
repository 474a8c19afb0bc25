/*
 * Draws a text with embedded newlines and reports its size from an estimate: average character
 * width times the longest line, and font line height times the number of lines.
 */
package com.lorrolix.common.ui.image;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 多行文本<br>
 * 换行符：\n
 * */
public final class MultiLineText extends Actor {
	protected BitmapFont font;
	protected String text;
	protected float charWidth;// 平均每个字符的宽度
	protected float lineHeight;
	protected int lineCount = 1;
	protected int maxLength = 1;//最长一行，单位char

	public MultiLineText(BitmapFont font, String text) {
		super();
		this.font = font;
		this.text = text;

		// Measured as one line, newlines left out.
		GlyphLayout tb = new GlyphLayout(font, this.text.replace("\n", ""));
		// Divides by the full length, newlines included; for ab\ncd the width of the four visible
		// characters is split over 5.
		charWidth = tb.width / text.length();
		lineHeight = font.getLineHeight();

		// split drops trailing empty strings, so ab\n counts as one line.
		String[] lines = this.text.split("\n");
		maxLength = 0;
		for (String line : lines) {
			int len = line.length();
			if (len > maxLength) {
				maxLength = len;
			}
		}
		lineCount = lines.length;
	}

	/** object methods */
	public final void draw(Batch batch, float parentAlpha) {
		font.draw(batch, this.text, getX(), getY() + getHeight());
	}
	
	public final float getHeight() {
		return lineHeight * lineCount;
	}

	public final float getWidth() {
		return charWidth * maxLength;
	}
}
