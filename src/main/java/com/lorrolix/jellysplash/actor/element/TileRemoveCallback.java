/*
 * Physics callback that removes the scattered BoardTile actor from the scene when the physics
 * object reports its removal.
 */
package com.lorrolix.jellysplash.actor.element;

import com.lorrolix.common.utils.PhysicsCallback;

final class TileRemoveCallback implements PhysicsCallback
{
	final BoardTile tile;

	TileRemoveCallback(final BoardTile tile)
	{
		this.tile = tile;
	}

	@Override
	public final void onRemove()
	{
		tile.remove();
	}

}
