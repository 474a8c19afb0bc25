/*
 * Runs when the flying flower lands: marks the owner stage 3, drops the flyer actor and removes
 * the owner cell from the board.
 */
package com.lorrolix.jellysplash.actor.element;

final class FlowerPlantCallback implements Runnable {
	final FlowerElement owner;
	private final Element plant;

	FlowerPlantCallback(FlowerElement owner, Element plant) {
		this.owner = owner;
		this.plant = plant;
	}

	@Override
	public final void run() {
		this.owner.growStage = 3;
		this.plant.remove();
		this.owner.stage.removeElement(owner);
	}
}
