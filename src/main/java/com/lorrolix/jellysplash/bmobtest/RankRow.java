/*
 * Draws one 480x55 leaderboard row for a user at a given rank and makes it open a chat on click.
 * Ranks 1 to 3 get the first row background, a crown image chosen by rank and red text. Every
 * other rank gets the second background and its number drawn over a badge, with black text.
 * Columns to the right show the remote head image, display name, pass level and score.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.ui.image.RemoteImage;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.socialize.SocialUser;

final class RankRow
  extends Group
{
  final LeaderboardScreen outer;
  
  public RankRow(LeaderboardScreen screen, int rank, final SocialUser user)
  {
    this.outer = screen;
	setSize(480.0F, 55.0F);
    
    // A 55x55 slot for the crown or the rank number; with a row height of 55 it sits at y 0, from
    // x 15.
    Group indexGroup = new Group();
    indexGroup.setSize(55.0F, 55.0F);
    if ((rank == 1) || (rank == 2) || (rank == 3))
    {
      Image rowBg = UiFactory.createImage("LeaderboardRowBg1");
      rowBg.setHeight(53.0F);
      rowBg.setPosition(getWidth() / 2.0F - rowBg.getWidth() / 2.0F, getHeight() / 2.0F - rowBg.getHeight() / 2.0F);
      addActor(rowBg);
      // Rank 2, for example, loads the image named crown2; the 51x51 crown is inset 2 on each side
      // of the 55x55 slot.
      Image crownImage = UiFactory.createImage("crown" + rank);
      crownImage.setSize(51.0F, 51.0F);
      crownImage.setPosition(indexGroup.getWidth() / 2.0F - crownImage.getWidth() / 2.0F, indexGroup.getHeight() / 2.0F - crownImage.getHeight() / 2.0F);
      indexGroup.addActor(crownImage);
    }
    else
    {
      Image rowBg = UiFactory.createImage("LeaderboardRowBg2");
      rowBg.setHeight(53.0F);
      rowBg.setPosition(getWidth() / 2.0F - rowBg.getWidth() / 2.0F, getHeight() / 2.0F - rowBg.getHeight() / 2.0F);
      addActor(rowBg);
      
      Image numberBgImage = UiFactory.createImage("numberBg");
      numberBgImage.setSize(45.0F, 45.0F);
      numberBgImage.setPosition(indexGroup.getWidth() / 2.0F - numberBgImage.getWidth() / 2.0F, indexGroup.getHeight() / 2.0F - numberBgImage.getHeight() / 2.0F);
      indexGroup.addActor(numberBgImage);
      
      LevelNumberLabel numberLabel = UiFactory.createNumberLabel(
        "LeaderboardNumber", 10, 15);
      numberLabel.setNumber(rank);
      numberLabel.setPosition(indexGroup.getWidth() / 2.0F - numberLabel.getWidth() / 2.0F, indexGroup.getHeight() / 2.0F - numberLabel.getHeight() / 2.0F);
      indexGroup.addActor(numberLabel);
    }
    // Uses the same headSomeone placeholder image name as the chat rows until the remote picture
    // is shown.
    RemoteImage headImage = new RemoteImage(user.getChannalUserId(), user.getHeadPicUrl(), "headSomeone");
    headImage.setSize(49.0F, 49.0F);
    
    Color labelColor = Color.BLACK;
    if ((rank == 1) || (rank == 2) || (rank == 3)) {
      labelColor = Color.RED;
    }
    Label nameLabel = UiFactory.createLabel(user.getDisplayName(), labelColor);
    Label passLabel = UiFactory.createLabel(String.valueOf(user.getPassLevel()), labelColor);
    Label highscoreLabel = UiFactory.createLabel(String.valueOf(user.getScore()), labelColor);
    
    indexGroup.setPosition(15.0F, getHeight() / 2.0F - indexGroup.getHeight() / 2.0F);
    headImage.setPosition(70.0F, getHeight() / 2.0F - headImage.getHeight() / 2.0F);
    // Labels are centred on the 55-high row using their preferred height; the columns start at x
    // 130, 290 and 360.
    nameLabel.setPosition(130.0F, getHeight() / 2.0F - nameLabel.getPrefHeight() / 2.0F);
    passLabel.setPosition(290.0F, getHeight() / 2.0F - passLabel.getPrefHeight() / 2.0F);
    highscoreLabel.setPosition(360.0F, getHeight() / 2.0F - highscoreLabel.getPrefHeight() / 2.0F);
    addActor(indexGroup);
    addActor(headImage);
    addActor(nameLabel);
    addActor(passLabel);
    addActor(highscoreLabel);
    
    // The listener keeps the user so that a click can compare it with the logged-in user.
    addListener(new RankRowClickListener(this, user));
  }
}
