/*
 * Holds one element and, when run, passes it to its board's onElementLanded.
 */
package com.lorrolix.jellysplash.actor.element;

/**
 * Reports to the board that a shuffled element has reached its cell.
 */
final class ElementShuffledRunnable implements Runnable {

	
	final Element element;

	ElementShuffledRunnable(final Element element) {
		this.element = element;
	}

	@Override
	public final void run() {
		element.stage.onElementLanded(element);
	}
}
