/*
 * Builds one FreeType BitmapFont lazily on the first generateFont call and reuses it afterwards;
 * later calls only request the glyphs of their text. createLabel uses whatever font exists, so it
 * needs a generateFont call first. dispose frees the font and generator and resets font, so the
 * next generateFont builds a new one.
 */
package com.lorrolix.common.texture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

/**
 * Renders text at run time from the TrueType font in assets, at one pixel size. The font grows:
 * each generateFont call adds the glyphs of its text.
 */
public final class FontGenerator {
	private static final String FONT_FILE = "fonts/DejaVuSans.ttf";
	private final int size;
	private FreeTypeFontGenerator generator;
	private BitmapFont font;

	public FontGenerator(int size) {
		this.size = size;
	}

	public BitmapFont generateFont(String chars) {
		if (font == null) {
			generator = new FreeTypeFontGenerator(Gdx.files.internal(FONT_FILE));
			FreeTypeFontParameter parameter = new FreeTypeFontParameter();
			parameter.size = size;
			parameter.characters = chars;
			// Incremental mode lets the font render glyphs on demand after it is created, and the
			// else branch relies on that.
			parameter.incremental = true;
			font = generator.generateFont(parameter);
		} else {
			for (int i = 0; i < chars.length(); i++) {
				// On an incremental font, getGlyph generates a missing glyph; the returned glyph
				// is not used.
				font.getData().getGlyph(chars.charAt(i));
			}
		}
		return font;
	}

	public Label createLabel(String text, Color color) {
		// Each call makes a new LabelStyle around the current font, which is null until
		// generateFont has run.
		return new Label(text, new LabelStyle(font, color));
	}

	public void dispose() {
		if (font != null) {
			font.dispose();
			generator.dispose();
			font = null;
		}
	}
}
