/*
 * Opens the recommended game's download page when the GameDialog's download button is clicked. The
 * English URL is the default and is replaced by the Chinese one only for language "zh"; a null or
 * empty result opens nothing.
 */
package com.lorrolix.common.ui.recommend;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.LocalizedBundle;

final class DownloadGameListener extends ClickListener {
	final GameDialog dialog;

	DownloadGameListener(GameDialog gameDialog) {
		this.dialog = gameDialog;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		String url = dialog.game.getEnDownloadUrl();
		if("zh".equals(LocalizedBundle.getInstance().getLanguage())){
			url = dialog.game.getZhDownloadUrl();
		}
		if (url!=null && !"".equals(url)) {
			Gdx.net.openURI(url);
		}
		super.clicked(event, x, y);
	}
}
