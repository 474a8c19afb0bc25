/*
 * Runs after a half egg has moved to its target cell. A true crash plays the half egg break
 * animation there and destroys the half egg when it finishes; otherwise the half egg is destroyed
 * immediately.
 */
package com.lorrolix.jellysplash.actor.element;

import com.lorrolix.common.ui.animation.AnimationActor;
import com.lorrolix.common.utils.AnimationManager;

final class HalfEggBreakRunnable implements Runnable
{
	final HalfEggElement halfEgg;
	private final Boolean crash;

	HalfEggBreakRunnable(final HalfEggElement halfEgg, final Boolean crash)
	{
		this.halfEgg = halfEgg;
		this.crash=crash;
	}

	@Override
	public final void run()
	{
		if(crash!=null&&crash){
			AnimationActor animation = AnimationManager.createAnimation("halfEggBreakAnimation");
			animation.setFinishCallback(new HalfEggBreakDoneRunnable(this));
			halfEgg.placeActor(animation);
		}else{
			halfEgg.destroy();
		}
	}
}
