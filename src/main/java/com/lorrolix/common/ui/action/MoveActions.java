package com.lorrolix.common.ui.action;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public final class MoveActions {
	/**
	 * 移动到某点
	 * */
	public static MoveToAction2 moveTo(float x, float y, float time) {
		Pool<MoveToAction2> pool = Pools.get(MoveToAction2.class);
		MoveToAction2 action = pool.obtain();
		// With the pool set, the action goes back to this pool once it is removed from its actor.
		action.setPool(pool);
		action.setTarget(x, y);
		action.setDuration(time);
		return action;
	}
}
