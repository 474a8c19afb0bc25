/*
 * Draws a non-negative integer as a row of Image actors, one per decimal digit. Each image is cut
 * from a strip that holds ten equal-width glyphs, 0 to 9 in order. Every constructor ends in the
 * four-argument one, which slices the strip and shows 0; setNumber then rebuilds the child images
 * and resizes the group.
 */
package com.lorrolix.common.ui.number;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 数字标签，由一张横排0-9的数字图切分而成
 *
 */
public final class LevelNumberLabel extends Group{
	private TextureRegion[] digits;
	private int digitWidth, digitHeight;
	private int spacing;
	static int defaultSpacing=0;
	public LevelNumberLabel(TextureRegion digitsTable) {
		this(digitsTable, digitsTable.getRegionWidth() / 10,
				digitsTable.getRegionHeight());
	}

	public LevelNumberLabel(TextureRegion digitsTable, int spacing) {
		this(digitsTable, digitsTable.getRegionWidth() / 10,
				digitsTable.getRegionHeight(),spacing);
	}

	public LevelNumberLabel(TextureRegion digitsTable, int w, int h) {
		this(digitsTable, w, h, defaultSpacing);
	}

	public LevelNumberLabel(TextureRegion digitsTable, int w, int h, int spacing) {
		this.digitWidth = w;
		this.digitHeight = h;
		this.spacing = spacing;

		int wholeWidth = digitsTable.getRegionWidth();
		int wholeHeight = digitsTable.getRegionHeight();
		// The strip is sliced at a tenth of its width whatever w and h are; w and h only set the
		// size each digit is drawn at.
		digits = digitsTable.split(wholeWidth / 10, wholeHeight)[0]; //只取第一行
		this.setNumber(0);
	}

	private Integer value;

	public final int getNumber() {
		return this.value;
	}

	public final void setNumber(int newValue) {
		if(this.value==null||value!=newValue){
			this.value = newValue;
			this.clear();
			String str=String.valueOf(value);
			char[] chars=str.toCharArray();
			for(int i=0;i<chars.length;i++){
				Image img=new Image(digits[Integer.parseInt(""+chars[i])]);
				img.setSize(digitWidth, digitHeight);
				img.setPosition(i*(digitWidth+spacing), 0);
				this.addActor(img);
			}
			// Width is the digit count times digitWidth plus the gaps between digits: 3 digits of
			// width 20 with spacing 2 give 3*20 + 2*2 = 64, with digits at x = 0, 22 and 44.
			this.setSize(chars.length*digitWidth+(chars.length>1?chars.length-1:0)*spacing, digitHeight);
		}
	}
}
