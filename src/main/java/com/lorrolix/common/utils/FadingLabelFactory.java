/*
 * Builds a size-30 label that waits one second, fades to transparent over half a second, and then
 * removes itself from its parent through RemoveLabelRunnable.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class FadingLabelFactory {
	public static Label createFadingLabel(String text, Color color) {
		Label label = UiFactory.createLabel(text, color, 30);
		label.addAction(Actions.sequence(Actions.delay(1), // 延迟1秒后消逝
				Actions.alpha(0, 0.5f), Actions.run(new RemoveLabelRunnable(label))));
		return label;
	}
}
