/*
 * Destroys the half egg after the 0.05-second delay explode uses when no grid position is set.
 */
package com.lorrolix.jellysplash.actor.element;

final class HalfEggDropRunnable implements Runnable
{

	final HalfEggElement halfEgg;
    HalfEggDropRunnable(final HalfEggElement halfEgg)
    {
        this.halfEgg = halfEgg;
    }

    @Override
    public final void run()
    {
        halfEgg.destroy();
    }
}
