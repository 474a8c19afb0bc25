/*
 * Click handler that slides a group up by 800 units over 0.2 seconds and then, through
 * RemoveActorRunnable, removes the level-pass panel.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

/**
 * 点击后将面板滑出窗口并移除.
 *
 */
final class SlideOutListener extends ClickListener {
final LevelPassComponent panel;
	private final Group group;

	SlideOutListener(LevelPassComponent panel, Group group) {
		this.panel = panel;
		this.group = group;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("sound.button.click");
		// Removal is the last step of the sequence, so the panel stays on stage until the slide
		// finishes.
		group.addAction(Actions.sequence(Actions.moveBy(0, 800, 0.2f), Actions.run(new RemoveActorRunnable(this))));
		super.clicked(event, x, y);
	}
}
