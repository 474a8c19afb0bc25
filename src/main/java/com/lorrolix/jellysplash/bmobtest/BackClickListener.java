/*
 * Forwards a click on the leaderboard back button to LeaderboardScreen.onBack, then lets
 * ClickListener finish its own click handling.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BackClickListener
  extends ClickListener
{
  final LeaderboardScreen outer;
  
  BackClickListener(LeaderboardScreen outer)
  {
    this.outer = outer;
  }
  
  @Override
  public final void clicked(InputEvent event, float x, float y)
  {
    this.outer.onBack();
    super.clicked(event, x, y);
  }
}
