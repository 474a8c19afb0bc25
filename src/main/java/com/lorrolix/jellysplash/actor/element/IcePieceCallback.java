/*
 * Physics callback for one ice shard: when its body is removed, the shard image is detached from
 * its parent so it is no longer drawn.
 */
package com.lorrolix.jellysplash.actor.element;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.utils.PhysicsCallback;

/**
 * 冰块碎片的回调，移除碎片
 * 
 *
 */
final class IcePieceCallback implements PhysicsCallback {
	private final Image piece;
	final FrozenElement owner;

	IcePieceCallback(FrozenElement owner, Image piece) {
		this.owner = owner;
		this.piece = piece;
	}

	@Override
	public final void onRemove() {
		piece.remove();
	}
}
