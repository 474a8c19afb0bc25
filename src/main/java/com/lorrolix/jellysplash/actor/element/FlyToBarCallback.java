package com.lorrolix.jellysplash.actor.element;

final class FlyToBarCallback implements Runnable {
	private final boolean removed;
	final GridElement owner;
	private final Element flyer;

	FlyToBarCallback(GridElement owner, Element flyer, boolean removed) {
		this.owner = owner;
		this.flyer = flyer;
		this.removed = removed;
	}

	/**
	 * After the flight: drop the flyer, then refresh the cell, deleting it only if removed is
	 * set.
	 */
	@Override
	public final void run() {
		//飞行元素
		flyer.remove();
		//刷新格子
		owner.stage.removeElement(owner, removed);
	}
}
