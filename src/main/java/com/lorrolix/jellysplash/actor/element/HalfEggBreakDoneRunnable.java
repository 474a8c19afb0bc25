/*
 * Finish callback of the half egg break animation; it calls destroy on the half egg once the
 * animation ends.
 */
package com.lorrolix.jellysplash.actor.element;

final class HalfEggBreakDoneRunnable implements Runnable
{

	final HalfEggBreakRunnable halfEggBreak;
	
	HalfEggBreakDoneRunnable(final HalfEggBreakRunnable halfEggBreak){
		this.halfEggBreak=halfEggBreak;
	}
	
	@Override
	public final void run()
	{
		halfEggBreak.halfEgg.destroy();
	}
}
