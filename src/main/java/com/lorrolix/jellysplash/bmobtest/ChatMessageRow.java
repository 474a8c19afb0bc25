/*
 * Builds one 480x80 row of a MessagesPanel list for a ChatEntry, drawing a placeholder head image,
 * the sender as the name, the content and a formatted time straight away. The constructor asks
 * BmobHelper for the sender's user record. SocializeUserCallback stores that record and sets
 * pendingUserUpdate. The next act call then swaps in the remote head, shows an unread badge, sets
 * the display name and only then makes the row clickable.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.ui.image.RemoteImage;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.socialize.bmob.BmobHelper;
import com.lorrolix.socialize.bmob.entity.ChatMessage;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

import java.util.Date;

final class ChatMessageRow
  extends Group
{
  final MessagesPanel outer;
  ChatEntry entry;
  Image headImage;
  Label nameLabel;
  SocializeUser user;
  /**
   * Set together with user by SocializeUserCallback and cleared by act, so the user update is
   * applied once.
   */
  boolean pendingUserUpdate;
  
  public ChatMessageRow(MessagesPanel messagesPanel, ChatEntry entry)
  {
    this.outer = messagesPanel;
    this.entry = entry;
    
	setSize(480.0F, 80.0F);
    Image rowBg = UiFactory.createImage("LeaderboardRowBg2");
    rowBg.setHeight(78.0F);
    rowBg.setPosition(getWidth() / 2.0F - rowBg.getWidth() / 2.0F, getHeight() / 2.0F - rowBg.getHeight() / 2.0F);
    addActor(rowBg);
    
    headImage = UiFactory.createImage("headSomeone");
    headImage.setSize(60.0F, 60.0F);
    nameLabel = UiFactory.createLabel(entry.message.getSender(), Color.BLACK);
    Label contentLabel = UiFactory.createLabel(entry.message.getContent(), Color.DARK_GRAY, 15);
    
    headImage.setPosition(25.0F, getHeight() / 2.0F - headImage.getHeight() / 2.0F);
    nameLabel.setPosition(95.0F, 35.0F);
    contentLabel.setPosition(95.0F, 10.0F);
    
    addActor(headImage);
    addActor(nameLabel);
    addActor(contentLabel);
    String createdAt = formatTime(entry.message);
    Label timeLabel = UiFactory.createLabel(createdAt, Color.DARK_GRAY, 13);
    timeLabel.setPosition(400.0F, 40.0F);
    addActor(timeLabel);
    
    // The sender string is the lookup key; if the lookup fails, the row keeps the placeholder head
    // and sender name and never gets a click listener.
    BmobHelper.getBmobUser(entry.message.getSender(), new SocializeUserCallback(this));
  }
  
  private String formatTime(ChatMessage message)
  {
    String date = message.getCreatedAt();
    // Parses the server time string with the panel's dateTimeFormat and reformats it with
    // dateFormat; if parsing fails, the raw string is returned unchanged.
    try
    {
      Date d = this.outer.dateTimeFormat.parse(date);
      date = this.outer.dateFormat.format(d);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return date;
  }
  
  @Override
  public final void act(float delta)
  {
    if ((this.pendingUserUpdate) && (this.user != null))
    {
      RemoteImage headImage = new RemoteImage(this.user.getHeadPicFileName(), this.user.getHeadPicUrl(), "headSomeone");
      headImage.setSize(60.0F, 60.0F);
      // The remote head is added as a new actor at x 20, drawn over the placeholder that was
      // placed at x 25.
      headImage.setPosition(20.0F, getHeight() / 2.0F - headImage.getHeight() / 2.0F);
      addActor(headImage);
      if (this.entry.unreadCount > 0)
      {
        Group pointGroup = new Group();
        pointGroup.setSize(25.0F, 25.0F);
        Image pointBg = UiFactory.createImage("redPoint");
        pointBg.setSize(pointGroup.getWidth(), pointGroup.getHeight());
        pointGroup.addActor(pointBg);
        Label pointLabel = UiFactory.createLabel(String.valueOf(this.entry.unreadCount), Color.WHITE, 16);
        pointLabel.setPosition(pointGroup.getWidth() / 2.0F - pointLabel.getWidth() / 2.0F, pointGroup.getHeight() / 2.0F - pointLabel.getHeight() / 2.0F);
        pointGroup.addActor(pointLabel);
        // The 25x25 badge spans x 65 to 90 and y 55 to 80, over the top-right corner of the head,
        // which spans 20 to 80 by 10 to 70.
        pointGroup.setPosition(65.0F, 55.0F);
        addActor(pointGroup);
      }
      String displayName = this.user.getDisplayName();
      // The name is passed to prepareText before it is set on the label.
      UiFactory.prepareText(displayName);
      this.nameLabel.setText(displayName);
      this.pendingUserUpdate = false;
      // Attached only here, so the row ignores clicks until the sender's user record has arrived.
      addListener(new ChatRowClickListener(this));
    }
    super.act(delta);
  }
}
