/*
 * Plays the click sound and opens a ProfileDialog on the leaderboard stage when the menu button is
 * clicked, then passes the click on to ClickListener.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

final class MenuClickListener
  extends ClickListener
{
  final LeaderboardScreen outer;
  
  MenuClickListener(LeaderboardScreen outer)
  {
    this.outer = outer;
  }
  
  @Override
  public final void clicked(InputEvent event, float x, float y)
  {
    SoundPlayer.play("sound.button.click");
    this.outer.showProfileDialog();
    super.clicked(event, x, y);
  }
}
