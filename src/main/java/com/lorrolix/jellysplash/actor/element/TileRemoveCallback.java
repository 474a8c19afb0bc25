package com.lorrolix.jellysplash.actor.element;

import com.lorrolix.common.utils.FinishListener;

/**
 * Takes the scattered tile off its parent once the scatter motion finishes.
 */
final class TileRemoveCallback implements FinishListener
{
	final BoardTile tile;

	TileRemoveCallback(final BoardTile boardtile)
	{
		tile = boardtile;
	}

	@Override
	public final void onFinish()
	{
		tile.remove();
	}

}
