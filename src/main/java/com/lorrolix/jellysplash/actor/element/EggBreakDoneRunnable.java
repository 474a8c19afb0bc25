/*
 * Finish callback of the egg break animation; it destroys the egg once the animation ends.
 */
package com.lorrolix.jellysplash.actor.element;

final class EggBreakDoneRunnable implements Runnable
{

	final EggBreakRunnable eggBreak;
	
	EggBreakDoneRunnable(final EggBreakRunnable eggBreak){
		this.eggBreak=eggBreak;
	}
	
	@Override
	public final void run()
	{
		eggBreak.egg.destroy();
	}
}
