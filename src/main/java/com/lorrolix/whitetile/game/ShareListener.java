/*
 * Menu share handler that plays the click sound and shares the localized SHARE_CONTENT text,
 * passing null for the image.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.utils.LocalizedBundle;

final class ShareListener extends ClickListener
{
	ShareListener(final MenuScreen menu)
  {
		this.menuPanel = menu;
  }

	@Override
  public void clicked(InputEvent event, float x, float y)
  {
    MenuScreen.playClickSound(this.menuPanel);
    String str = LocalizedBundle.getInstance().getString("SHARE_CONTENT");
    // With no share handler registered, the click does nothing beyond the sound.
    if (AdManager.shareHandler != null)
      AdManager.shareHandler.share(str, null);
    super.clicked(event, x, y);
  }
	
  final MenuScreen menuPanel;
}
