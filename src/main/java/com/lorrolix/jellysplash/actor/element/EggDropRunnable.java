/*
 * Destroys the egg after the short delay explode uses when no grid position is set.
 */
package com.lorrolix.jellysplash.actor.element;

final class EggDropRunnable implements Runnable
{

	final EggElement egg;
    EggDropRunnable(final EggElement egg)
    {
        this.egg = egg;
    }

    @Override
    public final void run()
    {
        egg.destroy();
    }
}
