package com.lorrolix.jellysplash.actor.element;

final class FlyToBarCallback implements Runnable {
	private final boolean awardFlag;
	final GridElement owner;
	private final Element flyer;

	FlyToBarCallback(GridElement owner, Element flyer, boolean awardFlag) {
		this.owner = owner;
		this.flyer = flyer;
		this.awardFlag = awardFlag;
	}

	/**
	 * After the flight: drop the flyer, then refresh the cell, deleting it only if awardFlag is
	 * set.
	 */
	@Override
	public final void run() {
		//飞行元素
		flyer.remove();
		//刷新格子
		owner.stage.removeElement(owner, awardFlag);
	}
}
