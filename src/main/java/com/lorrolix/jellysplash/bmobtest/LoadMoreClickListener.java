package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

final class LoadMoreClickListener
  extends ClickListener
{
  final LeaderboardScreen outer;
  
  LoadMoreClickListener(LeaderboardScreen outer)
  {
    this.outer = outer;
  }
  
  @Override
  public final void clicked(InputEvent event, float x, float y)
  {
    SoundPlayer.play("sound.button.click");
    // Requests the current page. Because page advances only in onUpdate, clicking before
    // results arrive repeats the same request.
    this.outer.loadingIcon.setVisible(true);
    this.outer.loadRank(this.outer.page, this.outer.pageSize);
    super.clicked(event, x, y);
  }
}
