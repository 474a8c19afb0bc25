/*
 * Removes the given label from its parent when run; MenuScreen runs it as the last step of a
 * fading error label's actions.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class RemoveLabelRunnable implements Runnable{
	private final Label label;
	final MenuScreen menu;
	
	RemoveLabelRunnable(MenuScreen menu,Label label){
		this.menu = menu;
		this.label = label;
	}

	@Override
	public void run() {
		label.remove();
	}
}
