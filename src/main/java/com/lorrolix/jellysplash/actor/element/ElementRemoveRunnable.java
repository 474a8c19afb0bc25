package com.lorrolix.jellysplash.actor.element;

/**
 * Detaches without clearing pending actions.
 */
final class ElementRemoveRunnable implements Runnable {

	
	final Element element;

	ElementRemoveRunnable(final Element element) {
		this.element = element;
	}

	@Override
	public final void run() {
		element.stage.onElementLanded(element);
	}
}
