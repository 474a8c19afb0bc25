/*
 * Rate button handler that plays the menu click sound and opens the RATE_PAGE_URL value from
 * online config with Gdx.net.openURI.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.OnlineConfigUtil;

final class RateListener extends ClickListener
{
	RateListener(final MenuScreen menu)
  {
		this.menuPanel = menu;
  }

	@Override
  public void clicked(InputEvent event, float x, float y)
  {
    MenuScreen.playClickSound(this.menuPanel);
    String str = OnlineConfigUtil.getValue("RATE_PAGE_URL");
    // A null or empty value skips the open, so the click only plays the sound.
    if ((str != null) && (!"".equals(str)))
    Gdx.net.openURI(str);
    super.clicked(event, x, y);
  }
	
  final MenuScreen menuPanel;
}
