/*
 * End step of the first grow animation: sets growStage 1 and passes the flower back to the board
 * with false.
 */
package com.lorrolix.jellysplash.actor.element;

final class FlowerStage1Callback implements Runnable {
	final FlowerElement owner;

	FlowerStage1Callback(FlowerElement owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.growStage = 1;
		owner.stage.removeElement(owner, false);
	}
}
