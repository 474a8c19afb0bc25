/*
 * Plays a frame sequence once as a scene2d actor: each draw advances the clock, draws the current
 * frame at the actor's bounds, and on the first draw past the end runs the optional finish
 * callback and removes itself from its parent.
 */
package com.lorrolix.common.ui.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 帧动画角色
 */
public final class AnimationActor extends Actor implements Completable{
	protected Animation<TextureRegion> animation;
	protected float stateTime;
	protected float frameDuration;
	protected Runnable finishCallback;
	
	/**
	 * 构造方法
	 * @param regions 序列帧
	 * @param frameDuration 每帧时长
	 */
	public AnimationActor(TextureRegion[] regions, float frameDuration){
		animation = new Animation<TextureRegion>(frameDuration, regions);
		this.frameDuration = frameDuration;
		// The size comes from the first frame, so regions must hold at least one frame; an empty
		// array throws here.
		setSize(regions[0].getRegionWidth(), regions[0].getRegionHeight());
	}

	@Override
	public final void setFinishCallback(Runnable finishCallback) {
		this.finishCallback = finishCallback;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Time advances in draw, not act, by the global frame delta, so the animation only
		// progresses while the actor is being drawn.
		stateTime += Gdx.graphics.getDeltaTime();
		
		TextureRegion currentFrame = animation.getKeyFrame(stateTime, false);
		
		//动画播完后移除自己
		if(animation.isAnimationFinished(stateTime)){
			if(finishCallback!=null){
				finishCallback.run();
			}
			this.remove();
			currentFrame = null;
		}
		
		if(currentFrame != null){
			batch.draw(currentFrame, getX(), getY(), getWidth(), getHeight());	
		}
		super.draw(batch, parentAlpha);
	}
}
