package com.lorrolix.common.ui.screen;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;

final class InputBackHandler extends InputMultiplexer {
	final BaseScreen screen;

	InputBackHandler(BaseScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
    public final boolean keyDown (int keyCode) {
		// Back goes to the screen's back hook, which exits unless the screen overrides it. The key
		// still goes to super, which holds no processors here.
		if (keyCode == Keys.BACK)
		{
			screen.onBack();
		}
		return super.keyDown (keyCode);
    }
}
