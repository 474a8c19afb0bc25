/*
 * Decides what a click on a leaderboard row does. Without a logged-in session, it shows a login
 * hint. When logged in, it compares the object ids of the stored current user and the row's user:
 * a match shows an alert that you cannot chat with yourself, and otherwise a ChatDialog opens.
 * Each dialog goes on the LeaderboardScreen stage, and unlike the other buttons here, no click
 * sound plays.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.jellysplash.component.AlertDialog;
import com.lorrolix.jellysplash.component.ChatDialog;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.SocializeContext;

final class RankRowClickListener
  extends ClickListener
{
  final RankRow outer;
  private final SocialUser user;
  
  RankRowClickListener(RankRow row, SocialUser user)
  {
    this.outer = row;
    this.user = user;
  }
  
  @Override
  public final void clicked(InputEvent event, float x, float y)
  {
    if ((SocializeContext.session != null) && (SocializeContext.session.isLoggedIn()))
    {
      SocialUser currentUser = SocializeContext.storage.loadCurrentUser();
      if (currentUser.getObjectId().equals(this.user.getObjectId()))
      {
        AlertDialog tips = new AlertDialog("You can not chat with yourself!");
        this.outer.outer.stage.addActor(tips);
      }
      else
      {
        ChatDialog chatDialog = new ChatDialog(currentUser, this.user);
        this.outer.outer.stage.addActor(chatDialog);
      }
    }
    else
    {
      AlertDialog tips = new AlertDialog("You can chat once logged in! ");
      this.outer.outer.stage.addActor(tips);
    }
    super.clicked(event, x, y);
  }
}
