/*
 * Same glow as GoalElement: a frame counter rotates the "guang" region drawn under the element,
 * and hits are always refused.
 */
package com.lorrolix.jellysplash.actor.element;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.GameBoard;

/**
 * 带旋转光效的元素
 * 
 *
 */
public final class PackElement extends Element {
	int glowAngle;

	public PackElement(int posX, int posY, ElementType elementType, GameBoard stage) {
		super(posX, posY, elementType, stage);
	}

	@Override
	public final boolean isHittable() {
		// Always false, so the element is never hit, whatever its hittable field holds.
		return false;
	}

	public final void act(float delta) {
		// Counts frames. It is used as the glow's rotation in degrees, so the glow turns 1 degree
		// per frame.
		glowAngle++;
		// super.act runs after the counter, so the element's own actions still advance.
		super.act(delta);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Drawn before super, so the glow sits behind the element.
		batch.draw(UiFactory.findRegion("guang"), this.getX(), this.getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), glowAngle);
		super.draw(batch, parentAlpha);
	}
}
