/*
 * Acts as the libGDX game entry point. create fixes a 480 by 800 size in GameConfig and builds
 * every screen once, storing each in a public field that other code can reach through this
 * instance. It then registers itself with GameHolder and starts on the loading screen. dispose
 * cleans up only the screen that is current at shutdown.
 */
package com.lorrolix.whitetile;

import com.badlogic.gdx.Game;
import com.lorrolix.common.GameConfig;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.whitetile.game.AboutScreen;
import com.lorrolix.whitetile.game.ArcadeGameScreen;
import com.lorrolix.whitetile.game.ClassicGameScreen;
import com.lorrolix.whitetile.game.ClassicModeScreen;
import com.lorrolix.whitetile.game.EndlessRunScreen;
import com.lorrolix.whitetile.game.GameScreen;
import com.lorrolix.whitetile.game.LoadingScreen;
import com.lorrolix.whitetile.game.LostScreen;
import com.lorrolix.whitetile.game.MenuScreen;
import com.lorrolix.whitetile.game.PianoScreen;
import com.lorrolix.whitetile.game.TimeAttackScreen;
import com.lorrolix.whitetile.game.TimeModeScreen;
import com.lorrolix.whitetile.game.WinScreen;
import com.lorrolix.whitetile.game.ZenScreen;

public final class WhiteTileGame extends Game {
	public LoadingScreen loadingScreen;
	public MenuScreen menuScreen;
	public ClassicGameScreen classicGameScreen;
	public ArcadeGameScreen arcadeGameScreen;
	public ZenScreen zenScreen;
	public PianoScreen pianoScreen;
	public TimeAttackScreen timeAttackScreen;
	public EndlessRunScreen endlessRunScreen;
	public GameScreen gameScreen;
	public TimeModeScreen timeModeScreen;
	public ClassicModeScreen classicModeScreen;
	public WinScreen winScreen;
	public LostScreen lostScreen;
	public AboutScreen aboutScreen;
	
	public com.lorrolix.jellysplash.bmobtest.MenuScreen bmobMenuScreen;
	public com.lorrolix.jellysplash.bmobtest.LoadingScreen bmobLoadingScreen;
	public com.lorrolix.jellysplash.bmobtest.LevelMapScreen levelMapScreen;
	public com.lorrolix.jellysplash.bmobtest.GameScreen bmobGameScreen;
	public com.lorrolix.jellysplash.bmobtest.LeaderboardScreen leaderboardScreen;
	public com.lorrolix.jellysplash.bmobtest.MessagesPanel messagesPanel;
	public com.lorrolix.jellysplash.bmobtest.BmobTestScreen bmobTestScreen;
	
	@Override
	public final void create() {
		GameConfig.width = 480;
		GameConfig.height = 800;
		menuScreen = new MenuScreen();	
		// The menu screen is built first because the loading screen's constructor takes it as an
		// argument.
		loadingScreen = new LoadingScreen(menuScreen);			
		classicGameScreen = new ClassicGameScreen();
		arcadeGameScreen = new ArcadeGameScreen();
		zenScreen = new ZenScreen();
		pianoScreen = new PianoScreen();
		timeAttackScreen =  new TimeAttackScreen();
		endlessRunScreen =  new EndlessRunScreen();
		gameScreen =  new GameScreen();
		timeModeScreen =  new TimeModeScreen();
		classicModeScreen =  new ClassicModeScreen();
		winScreen = new WinScreen();
		lostScreen = new LostScreen();
		aboutScreen = new AboutScreen();
		
		// A second set of screens from another package is built here too. Fully qualified names
		// keep them apart from the same-named classes imported above.
		bmobTestScreen=new com.lorrolix.jellysplash.bmobtest.BmobTestScreen();
		bmobMenuScreen=new com.lorrolix.jellysplash.bmobtest.MenuScreen();
		bmobLoadingScreen=new com.lorrolix.jellysplash.bmobtest.LoadingScreen();
		
		levelMapScreen=new com.lorrolix.jellysplash.bmobtest.LevelMapScreen();
		bmobGameScreen=new com.lorrolix.jellysplash.bmobtest.GameScreen();
		leaderboardScreen=new com.lorrolix.jellysplash.bmobtest.LeaderboardScreen();
		messagesPanel=new com.lorrolix.jellysplash.bmobtest.MessagesPanel();
		
		
		// setScreen calls the new screen's show method at once, so the game is registered with
		// GameHolder before that call.
		GameHolder.setGame(this);
		this.setScreen(loadingScreen);
	}
	
	@Override
	public final void dispose() {
		getScreen().dispose();
	}

}
