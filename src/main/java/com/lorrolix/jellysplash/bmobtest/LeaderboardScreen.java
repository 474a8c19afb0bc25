/*
 * Shows a paged, scrollable ranking of users with back, menu and load-more buttons over a spinning
 * loading icon. initWidgets builds the layout and requests page 1. RankListCallback stores a
 * successful result in pendingUsers, and onUpdate turns it into RankRow entries, advances page and
 * hides the icon. LoadMoreClickListener requests the current page again through loadRank, and back
 * returns to the game's bmobMenuScreen.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.jellysplash.component.ProfileDialog;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.bmob.BmobHelper;
import com.lorrolix.socialize.bmob.entity.SocializeUser;
import com.lorrolix.whitetile.WhiteTileGame;

import java.util.List;

/**
 * Paged leaderboard. Results arrive asynchronously in pendingUsers, and onUpdate turns them
 * into rows.
 */
public final class LeaderboardScreen extends AppScreen
{
  /**
   * Next 1-based page to request and the base for rank numbers; initWidgets resets it to 1 and
   * pageSize to 20.
   */
  int page = 1;
  int pageSize = 20;
  
  Table rankTable;
  
  ScrollPane scrollPane;
  ImageButton menuButton;
  ImageButton loadMoreButton;
  Image loadingIcon;
  /**
   * Handoff slot: a non-null value is a page waiting for onUpdate, which consumes it and sets it
   * back to null.
   */
  List<SocializeUser> pendingUsers;
  ImageButton backButton;
  
  final void loadRank(int page, int pageSize)
  {
    BmobHelper.getUserTopRank(page, pageSize, new RankListCallback(this));
  }
  
  @Override
  protected final void initWidgets()
  {
    this.page = 1;
    this.pageSize = 20;
    
    Image bg = UiFactory.createImage("boardFrame");
    bg.setSize(this.stage.getWidth(), this.stage.getHeight());
    this.stage.addActor(bg);
    Label titleLabel = UiFactory.createLabel("title", "Leaderboard", Color.WHITE);
    titleLabel.setPosition(240.0F - titleLabel.getWidth() / 2.0F, 748.0F);
    this.stage.addActor(titleLabel);
    
    this.backButton = UiFactory.createImageButton("leaderboardBack");
    this.backButton.setPosition(0.0F, 737.0F);
    this.stage.addActor(this.backButton);
    
    this.menuButton = UiFactory.createImageButton("leaderboardMenu");
    this.menuButton.setPosition(410.0F, 737.0F);
    this.stage.addActor(this.menuButton);
    
    this.rankTable = new Table();
    this.scrollPane = new ScrollPane(this.rankTable);
    // Only vertical scrolling is allowed; the 685-high pane sits between the load-more strip below
    // y 55 and the title bar from about y 737.
    this.scrollPane.setScrollingDisabled(true, false);
    this.scrollPane.setSize(480.0F, 685.0F);
    this.scrollPane.setPosition(0.0F, 55.0F);
    this.stage.addActor(this.scrollPane);
    this.loadMoreButton = UiFactory.createImageButton("loadingMore");
    this.loadMoreButton.setPosition(this.stage.getWidth() / 2.0F - this.loadMoreButton.getWidth() / 2.0F, 15.0F);
    this.stage.addActor(this.loadMoreButton);
    
    this.loadingIcon = UiFactory.createImage("loading2");
    this.loadingIcon.setPosition(this.stage.getWidth() / 2.0F - this.loadingIcon.getWidth() / 2.0F, this.stage.getHeight() / 2.0F - this.loadingIcon.getHeight() / 2.0F);
    this.loadingIcon.setOrigin(this.loadingIcon.getWidth() / 2.0F, this.loadingIcon.getHeight() / 2.0F);
    // Spins one full clockwise turn per second, with no end, until it is hidden.
    this.loadingIcon.addAction(Actions.forever(Actions.rotateBy(-360.0F, 1.0F)));
    this.stage.addActor(this.loadingIcon);
    
    // The first page is requested immediately. loadingIcon stays visible until onUpdate
    // handles the result.
    loadRank(this.page, this.pageSize);
  }
  
  @Override
  protected final void onUpdate()
  {
    if (this.pendingUsers != null)
    {
      List<SocializeUser> users = this.pendingUsers;
      try
      {
        // All display names are joined and passed to prepareText in one call. A failure is logged, and
        // the rows are still built.
        String allNames = "";
        for (int i = 0; i < users.size(); i++)
        {
          SocializeUser user = users.get(i);
          if (user.getDisplayName() != null) {
            allNames = allNames + user.getDisplayName();
          }
        }
        UiFactory.prepareText(allNames);
      }
      catch (Exception e)
      {
        Gdx.app.error(GameConfig.gameName, "addFont() - error,e=" + e.getMessage(), e);
      }
      // Rows are numbered across pages: with page 2 and pageSize 20, i 1 gives absoluteIndex 21.
      // Each row goes in its own table row, so ranks stack in list order.
      for (int i = 1; i <= this.pendingUsers.size(); i++)
      {
        SocialUser user = this.pendingUsers.get(i - 1);
        int absoluteIndex = (this.page - 1) * this.pageSize + i;
        RankRow row = new RankRow(this, absoluteIndex, user);
        this.rankTable.row();
        this.rankTable.add(row);
      }
      this.pendingUsers = null;
      // The page advances even for an empty list, so the next load-more asks for the following
      // page.
      this.page += 1;
      
      this.loadingIcon.setVisible(false);
    }
  }
  
  @Override
  protected final void addListeners()
  {
    this.backButton.addListener(new BackClickListener(this));
    this.menuButton.addListener(new MenuClickListener(this));
    this.loadMoreButton.addListener(new LoadMoreClickListener(this));
  }
  
  @Override
  protected final void onBack()
  {
    SoundPlayer.play("sound.button.click");
    WhiteTileGame game = (WhiteTileGame)GameHolder.getGame();
    
    // Switches to the menu screen held by the running game; GameHolder's game must be a
    // WhiteTileGame, or the cast throws.
    game.setScreen(game.bmobMenuScreen);
  }
  
  protected final void showProfileDialog()
  {
    ProfileDialog profileDialog = new ProfileDialog();
    this.stage.addActor(profileDialog);
  }
}
