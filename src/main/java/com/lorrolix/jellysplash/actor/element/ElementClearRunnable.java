/*
 * Clears the element's pending actions, then tells the board that the element has landed, in that
 * order.
 */
package com.lorrolix.jellysplash.actor.element;

final class ElementClearRunnable implements Runnable {

	final Element element;

	ElementClearRunnable(final Element element) {
		this.element = element;
	}

	@Override
	public final void run() {
		element.pendingActions.clear();
		element.stage.onElementLanded(element);
	}
}
