/*
 * Click handler that plays the click sound and removes the given alert dialog from its parent.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

/** 
 * 点击时将对话框移除.
 *
 */
final class RemoveOnClickListener extends ClickListener {

	RemoveOnClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}
/**
 * The alert to remove, fixed at construction.
 */
final AlertDialog dialog ;
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play("sound.button.click");
		dialog.remove();
		super.clicked(event, x, y);
	}
}
