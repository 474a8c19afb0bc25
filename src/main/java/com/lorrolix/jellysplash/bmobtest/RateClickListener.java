/*
 * Opens the rate page whose address comes from the online config key RATE_PAGE_URL_2. A null or
 * empty value opens nothing, and the click is still passed to ClickListener.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.OnlineConfigUtil;

final class RateClickListener extends ClickListener {
	final MenuScreen menu;

	RateClickListener(MenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		String ratePageUrl = OnlineConfigUtil.getValue("RATE_PAGE_URL_2");
		if(ratePageUrl!=null && !"".equals(ratePageUrl)){
			Gdx.net.openURI(ratePageUrl);
		}
		super.clicked(event, x, y);
	}
}
