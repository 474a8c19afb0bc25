/*
 * Frozen effect that uses the base activate: createActors supplies one frozen animation, placeAt
 * centres it on the element before it is added to the board, and onActorPlaced plays the breaking
 * sound.
 */
package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorrolix.common.ui.animation.Completable;
import com.lorrolix.common.utils.AnimationManager;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.entity.Magic;

import java.util.ArrayList;
import java.util.List;

public final class FrozenMagic extends Magic {

	public FrozenMagic(Element entity) {
		super(entity);
	}

	@Override
	public final MagicType getMagicType() {
		return MagicType.frozen;
	}

	@Override
	protected final void placeAt(Actor actor) {
		// Centres the actor on the element: x 100, width 70 and actor width 150 give 100 + 35 - 75
		// = 60.
		actor.setPosition(element.getX() + element.getWidth() / 2 - actor.getWidth() / 2, element.getY()
				+ element.getHeight() / 2 - actor.getHeight() / 2);
	}

	@Override
	public final List<Completable> createActors() {
		List<Completable> actors = new ArrayList<Completable>(1);
		actors.add(AnimationManager.createAnimation("frozenAnimation"));
		return actors;
	}

	@Override
	protected final void onActorPlaced() {
		SoundPlayer.play("sound.frozen.break");
	}
}
