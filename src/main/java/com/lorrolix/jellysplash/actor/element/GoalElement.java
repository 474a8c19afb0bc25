/*
 * Element that draws a rotating glow beneath itself and always refuses hits. A per-frame counter
 * drives the glow's angle.
 */
package com.lorrolix.jellysplash.actor.element;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.GameBoard;

/**
 * 会发光的元素
 *
 */
public final class GoalElement extends Element{

	/**
	 * Only grows; draw passes it as the rotation angle.
	 */
	int glowAngle;
	public GoalElement(int posX, int posY, ElementType elementType, GameBoard stage) {
		super(posX, posY, elementType, stage);
	}

	@Override
	public final void act(float delta) {
		// Counts frames, not time, and is used as degrees of rotation. The glow therefore turns
		// one degree per frame: 60 degrees a second at 60 fps.
		glowAngle++;
		// super.act runs after the counter, so the element's own actions still advance every
		// frame.
		super.act(delta);
	}
	
	@Override
	public final boolean isHittable() {
		// Never reached by magic, whatever hittable holds.
		return false;
	}
	
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// The glow is drawn before super.draw, so it lies under the element image.
		batch.draw(UiFactory.findRegion("guang"),getX(), getY(), getOriginX(), getOriginY(), getWidth() , getHeight() , getScaleX(), getScaleY(), glowAngle);
		super.draw(batch, parentAlpha);
	}
	
}
