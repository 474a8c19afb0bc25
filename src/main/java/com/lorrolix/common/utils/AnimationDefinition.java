/*
 * Holds one animation's frame regions and seconds per frame, filled in by AnimationManager while
 * parsing definitions.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 动画定义
 * 
 */
final class AnimationDefinition{
	TextureRegion []frames;
	float frameDuration;
	final AnimationManager manager;
	AnimationDefinition(AnimationManager manager) {
		this.manager = manager;
	}
}
