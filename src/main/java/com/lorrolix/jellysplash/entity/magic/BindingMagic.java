package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorrolix.common.ui.animation.AnimationActor;
import com.lorrolix.common.utils.AnimationManager;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.entity.Magic;

public final class BindingMagic extends Magic {

	public BindingMagic(Element entity) {
		super(entity);
	}

	@Override
	public final MagicType getMagicType() {
		return MagicType.binding;
	}

	public final void setLayerCount(int layerCount) {
		this.layerCount = layerCount;
	}

	/**
	 * Centres the actor on the element. With an element 80 wide at x=100 and an actor 40 wide, x =
	 * 100 + 40 - 20 = 120.
	 */
	@Override
	protected final void placeAt(Actor actor) {
		actor.setPosition(element.getX() + element.getWidth() / 2 - actor.getWidth() / 2, element.getY()
				+ element.getHeight() / 2 - actor.getHeight() / 2);
	}

	@Override
	protected final void onActorPlaced() {
	}

	/**
	 * Overrides activate, so createActors and onActorPlaced are bypassed for this magic.
	 */
	@Override
	public final void activate() {
		// the struggle animation is always created, even when the binding animation is shown
		AnimationActor struggleActor = AnimationManager.createAnimation("struggleAnimation");
		// A count of 1 shows the binding animation. Any other value, including the default 0, shows the
		// struggle animation.
		Actor actor = (layerCount == 1 ? AnimationManager.createAnimation("bindingAnimation")
				: struggleActor);
		placeAt(actor);
		element.getGameBoard().addActor(actor);
	}

	public final int getLayerCount() {
		return layerCount;
	}

	/** 层数 */
	private int layerCount;
}
