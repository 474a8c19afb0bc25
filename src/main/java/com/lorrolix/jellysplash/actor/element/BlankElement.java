/*
 * Board element that fills a cell but is neither solid nor hittable and draws nothing. Its flags
 * are set only after the Element constructor has run.
 */
package com.lorrolix.jellysplash.actor.element;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.lorrolix.jellysplash.actor.GameBoard;

/**
 * The "#" hole of a level: it fills its cell so nothing falls into it, is never matched, selected
 * or hit, and draws nothing (ElementGrid draws the hole's border).
 */
public final class BlankElement extends Element {

	public BlankElement(int posX, int posY, ElementType elementType, GameBoard stage) {
		super(posX, posY, elementType, stage);
		solid = false;
		hittable = false;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
	}
}
