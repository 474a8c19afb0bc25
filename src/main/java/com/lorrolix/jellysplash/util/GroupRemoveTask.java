/*
 * A Runnable that plays the tip-gone sound, removes the group from its parent and then runs the
 * callback if one is given, so the callback sees the group already gone.
 */
package com.lorrolix.jellysplash.util;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.utils.SoundPlayer;

final class GroupRemoveTask implements Runnable {
	private final Group group;

	private final Runnable callback;

	GroupRemoveTask(final Group group, final Runnable callback) {
		super();
		this.group = group;
		this.callback = callback;
	}

	@Override
	public final void run() {
		SoundPlayer.play("sound.tip.gone");
		group.remove();
		if (callback != null) {
			callback.run();
		}
	}
}
