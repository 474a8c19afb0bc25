/*
 * Calls the element's destroy when run; it holds no other state.
 */
package com.lorrolix.jellysplash.actor.element;

final class ElementDropRunnable implements Runnable {
	final Element element;

	ElementDropRunnable(final Element element) {
		this.element = element;
	}

	@Override
	public final void run() {
		element.destroy();
	}
}
