/*
 * Tile that, once hit, launches itself as a spinning physics body and leaves the board. explode
 * records the hit time and starts the flight, act waits out dropDelay before telling the board to
 * drop the cell, and act later removes the actor once it falls below y -200.
 */
package com.lorrolix.jellysplash.actor.element;

import com.badlogic.gdx.math.MathUtils;
import com.lorrolix.common.utils.Box2dHelper;
import com.lorrolix.common.utils.PhysicsActor;
import com.lorrolix.jellysplash.actor.GameBoard;

/**
 * 被打中后会掉落的元素
 * 
 *
 */
public final class FallingElement extends Element {
	/** 打破时间 **/
	private long dropTime;
	/** 开始掉落的延时 **/
	private long dropDelay = 50;
	/** 是否在下去过程中 **/
	boolean falling;

	public FallingElement(int posX, int posY, ElementType elementType, GameBoard stage) {
		super(posX, posY, elementType, stage);
	}

	@Override
	public final boolean isTopOpen() {
		return false;
	}

	/**
	 * 行为
	 */
	public final void act(float delta) {
		// dropTime stays 0 until explode, and the falling flag makes destroy run only once; with
		// the 50 ms delay, a hit at t=1000 destroys on the first act at t>=1050.
		if (!falling && dropTime > 0 && System.currentTimeMillis() - dropTime >= dropDelay) {
			falling = true;
			destroy();
		}
		if (falling && getY() < -200) {
			this.remove();
		}
		super.act(delta);
	}

	@Override
	public final boolean isSolid() {
		return false;
	}

	@Override
	public final void explode() {
		dropTime = System.currentTimeMillis();

		// 掉落动画
		PhysicsActor tween = new PhysicsActor();
		tween.setActor(this);
		tween.removeWhenBelowScreen();
		tween.setAngularVelocity(MathUtils.random(5f, 15f));
		// Horizontal speed comes from one of two bands chosen by a coin flip, e.g. left at -7.3 or
		// right at 8.1, so the tile never goes straight up.
		float vx = MathUtils.random(-10f, -5f);
		float vx2 = MathUtils.random(5f, 10f);
		if (!MathUtils.randomBoolean()) {
			vx = vx2;
		}
		float vy = MathUtils.random(12f, 18f);
		tween.setVelocityX(vx);
		tween.setVelocityY(vy);
		tween.setCallback(null);
		Box2dHelper.addBody(tween);

	}

	@Override
	public final void destroy() {
		// 从游戏板移除
		stage.removeElement(this);
	}

}
