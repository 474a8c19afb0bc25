package com.lorrolix.common.utils;

/**
 * Box2dHelper.step calls this just before destroying a body that fell below its removal height.
 */
public interface PhysicsCallback {
	void onRemove();
}
