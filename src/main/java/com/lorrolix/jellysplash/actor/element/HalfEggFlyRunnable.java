/*
 * Runs when the flyer reaches the collect bar: it removes the flyer actor, counts it as collected
 * on the board, then removes the half egg from the board.
 */
package com.lorrolix.jellysplash.actor.element;

final class HalfEggFlyRunnable implements Runnable
{

	final HalfEggElement halfEgg;
	private final Element flyer;
	HalfEggFlyRunnable(final HalfEggElement halfEgg, final Element flyer)
	{
		this.halfEgg = halfEgg;
		this.flyer=flyer;
	}

	@Override
	public final void run()
	{
		flyer.remove();
		halfEgg.stage.collectElement(flyer);
		halfEgg.stage.removeElement(halfEgg);
	}
}
