/*
 * Hands out pooled move-to actions set to a target point and duration.
 */
package com.lorrolix.common.ui.action;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public final class MoveActions {
	/**
	 * 移动到某点
	 * */
	public static AcceleratedMoveToAction moveTo(float x, float y, float time) {
		Pool<AcceleratedMoveToAction> pool = Pools.get(AcceleratedMoveToAction.class);
		AcceleratedMoveToAction action = pool.obtain();
		// Lets the action go back to its pool once it is removed from its actor.
		action.setPool(pool);
		action.setTarget(x, y);
		action.setDuration(time);
		return action;
	}
}
