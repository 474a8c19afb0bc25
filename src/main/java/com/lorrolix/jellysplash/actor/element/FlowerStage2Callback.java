/*
 * End step of the second grow animation: sets growStage 2 and passes the flower back to the board
 * with false.
 */
package com.lorrolix.jellysplash.actor.element;

final class FlowerStage2Callback implements Runnable {
	final FlowerElement owner;

	FlowerStage2Callback(FlowerElement owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.growStage = 2;
		owner.stage.removeElement(owner, false);
	}
}
