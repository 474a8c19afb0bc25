/*
 * Opens the address stored under the WEIBO_URL bundle key when clicked, and does nothing for a
 * null or empty value; the event is passed on to ClickListener either way.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.LocalizedBundle;

final class WeiboClickListener extends ClickListener {

	final AboutScreen screen;

	WeiboClickListener(AboutScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		String url = LocalizedBundle.getInstance().getString("WEIBO_URL");
		if (url != null && !"".equals(url)) {
			Gdx.net.openURI(url);
		}
		super.clicked(event, x, y);
	}

}
