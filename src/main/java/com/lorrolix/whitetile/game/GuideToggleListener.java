/*
 * Menu click handler that flips the saved guideOn preference between 1 and 0, relabels the guide
 * button to match, and then writes the preferences out.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.LocalizedBundle;
import com.lorrolix.whitetile.util.GamePrefs;

final class GuideToggleListener extends ClickListener
{
	GuideToggleListener(final MenuScreen menu)
  {
		this.menuPanel = menu;
  }

	@Override
  public void clicked(InputEvent event, float x, float y)
  {
    MenuScreen.playClickSound(this.menuPanel);
	  // A missing key reads as 1, so a first click turns the guide off; any value but 1 counts as
	  // off and is reset to 1.
	  int guideOn = GamePrefs.getPreferences().getInteger("guideOn", 1);
	  if(guideOn==1){
		  GamePrefs.getPreferences().putInteger("guideOn", 0);
		  menuPanel.guideButton.setLabelText(LocalizedBundle.getInstance().getString("GUIDE_OFF"));
	  }else{
		  GamePrefs.getPreferences().putInteger("guideOn", 1);
		  menuPanel.guideButton.setLabelText(LocalizedBundle.getInstance().getString("GUIDE_ON"));
	  }
	  GamePrefs.getPreferences().flush();
    super.clicked(event, x, y);
  }
	
  final MenuScreen menuPanel;
}
