/*
 * Runnable used at the end of a slide-out action to remove the listener's level-pass panel from
 * its parent.
 */
package com.lorrolix.jellysplash.component;

/**
 * 将面板移除的Runnable.
 *
 */
final class RemoveActorRunnable implements Runnable {

	RemoveActorRunnable(SlideOutListener listener) {
		this.listener = listener;
	}
	final SlideOutListener listener;

	@Override
	public void run() {
		listener.panel.remove();
	}
}
