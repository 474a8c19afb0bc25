/*
 * Runs after an egg has moved to its target cell. When crash is true, it places the egg break
 * animation there and destroys the egg only when that animation finishes. A null or false crash
 * destroys the egg at once.
 */
package com.lorrolix.jellysplash.actor.element;

import com.lorrolix.common.ui.animation.AnimationActor;
import com.lorrolix.common.utils.AnimationManager;

final class EggBreakRunnable implements Runnable
{
    final EggElement egg;
	private final Boolean crash;

    EggBreakRunnable(final EggElement egg, final Boolean crash)
    {
        this.egg = egg;
        this.crash=crash;
    }

    @Override
    public final void run()
    {
    	if(crash!=null&&crash){
	        AnimationActor animation = AnimationManager.createAnimation("eggBreakAnimation");
	        animation.setFinishCallback(new EggBreakDoneRunnable(this));
	        egg.placeActor(animation);
    	}else{
            egg.destroy();
    	}
    }
}
