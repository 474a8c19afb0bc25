/*
 * Opens a chat with the user shown in a ChatMessageRow. The click sound always plays. The
 * ChatDialog, between the stored current user and the row's resolved user, is added to the
 * MessagesPanel stage only when a session exists and is logged in; otherwise the click does
 * nothing more.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.component.ChatDialog;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.SocializeContext;

final class ChatRowClickListener
  extends ClickListener
{
  final ChatMessageRow outer;
  
  ChatRowClickListener(ChatMessageRow outer)
  {
    this.outer = outer;
  }
  
  @Override
  public final void clicked(InputEvent event, float x, float y)
  {
    SoundPlayer.play("sound.button.click");
    if ((SocializeContext.session != null) && (SocializeContext.session.isLoggedIn()))
    {
      SocialUser currentUser = SocializeContext.storage.loadCurrentUser();
      ChatDialog chatDialog = new ChatDialog(currentUser, this.outer.user);
      this.outer.outer.stage.addActor(chatDialog);
    }
    super.clicked(event, x, y);
  }
}
