/*
 * A debug screen built from a column of tappable test labels. initWidgets fills the stage root
 * with a full-size backdrop image, an off button and a column of black labels, each naming one
 * test. addListeners then attaches a small ClickListener to each of them. A click runs the
 * matching test method, which builds fixed sample records and hands them to BmobHelper along with
 * a callback object. Instance tests pass this screen into their callbacks and the static ones do
 * not. The off button returns to the game's bmobMenuScreen.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.socialize.LevelRecord;
import com.lorrolix.socialize.bmob.BmobHelper;
import com.lorrolix.socialize.bmob.entity.ChatMessage;
import com.lorrolix.socialize.bmob.entity.LevelData;
import com.lorrolix.socialize.bmob.entity.SocializeUser;
import com.lorrolix.whitetile.WhiteTileGame;

import java.util.ArrayList;
import java.util.List;

public final class BmobTestScreen extends AppScreen {
	/** The stage's root, sized to the stage in initWidgets. */
	Group root;
	/**
	 * Clicking it runs close through OffClickListener, leaving this screen.
	 */
	ImageButton offButton;
	
	/**
	 * Each label below is made in initWidgets with black text naming its test and gets its own
	 * click listener in addListeners.
	 */
	Label initTablesLabel;
	Label topRankLabel;
	Label userAllLevelLabel;
	Label saveLevelLabel;
	Label updateLevelLabel;
	
	Label bmobUserChannelLabel;
	
	Label batchSaveLabel;
	Label saveLevelsUserInfoLabel;
	Label updateLevelsUserInfoLabel;
	
	Label userRankLabel;
	
	Label saveChatMessageLabel;
	
	Label unreadMessagesLabel ;
	//测试：MarkMessageReaded
	Label markReadedLabel;
	//测试getBmobUser
	Label bmobUserLabel;
	//测试getLatelyMessages
	Label latelyMessagesLabel;
	//测试getLatelyUnreadMessages
	Label latelyUnreadLabel;

	/**
	 * Relies on initWidgets having created every widget first. A field that is still null here throws
	 * on addListener.
	 */
	@Override
	protected void addListeners() {
		// Every listener holds this screen; those for instance tests call back into it, and the
		// rest call static methods on BmobTestScreen.
		offButton.addListener(new OffClickListener(this));
		initTablesLabel.addListener(new InitTablesClickListener(this));
		topRankLabel.addListener(new TopRankClickListener(this));
		userAllLevelLabel.addListener(new UserAllLevelClickListener(this));
		saveLevelLabel.addListener(new SaveLevelClickListener(this));
		updateLevelLabel.addListener(new UpdateLevelClickListener(this));
		bmobUserChannelLabel.addListener(new BmobUserChannelClickListener(this));
		batchSaveLabel.addListener(new BatchSaveClickListener(this));
		saveLevelsUserInfoLabel.addListener(new SaveLevelsUserInfoClickListener(this));
		updateLevelsUserInfoLabel.addListener(new UpdateUserInfoClickListener(this));
		userRankLabel.addListener(new UserRankClickListener(this));
		saveChatMessageLabel.addListener(new SaveChatMessageClickListener(this));
		unreadMessagesLabel.addListener(new UnreadMessagesClickListener(this));
		markReadedLabel.addListener(new MarkReadedClickListener(this));
		bmobUserLabel.addListener(new BmobUserClickListener(this));
		latelyMessagesLabel.addListener(new LatelyMessagesClickListener(this));
		latelyUnreadLabel.addListener(new LatelyUnreadClickListener(this));
	}



	@Override
	protected void initWidgets() {
		root = stage.getRoot();
		// Sizing the root to the stage lets the backdrop image, which is sized from the root next,
		// cover the whole stage.
		root.setSize(stage.getWidth(), stage.getHeight());
		Image image = UiFactory.createImage("Leaderboard");
		image.setSize(root.getWidth(),root.getHeight());
		// Added before every other actor, so scene2d draws it beneath the button and labels, since
		// a group draws its children in insertion order.
		root.addActor(image);
		
		offButton = UiFactory.createImageButton("off");
		offButton.setPosition(420, 740);
		root.addActor(offButton);
		
		// Labels share x=100 and step up by 50 per test, from y=50 here to y=750 for
		// latelyUnreadLabel; latelyMessagesLabel alone sits at y=0.
		initTablesLabel = UiFactory.createLabel("testInitTables",Color.BLACK);
		initTablesLabel.setPosition(100, 50);
		root.addActor(initTablesLabel);
		
		topRankLabel = UiFactory.createLabel("testGetLevelDataTopRank",Color.BLACK);
		topRankLabel.setPosition(100, 100);
		root.addActor(topRankLabel);
		
		userAllLevelLabel = UiFactory.createLabel("testGetUserAllLevelData",Color.BLACK);
		userAllLevelLabel.setPosition(100, 150);
		root.addActor(userAllLevelLabel);
		
		saveLevelLabel = UiFactory.createLabel("testSaveLevelData",Color.BLACK);
		saveLevelLabel.setPosition(100, 200);
		root.addActor(saveLevelLabel);
		
		updateLevelLabel = UiFactory.createLabel("testUpdateLevelData",Color.BLACK);
		updateLevelLabel.setPosition(100, 250);
		root.addActor(updateLevelLabel);
		
		bmobUserChannelLabel = UiFactory.createLabel("testGetBmobUserByChannalUserId",Color.BLACK);
		bmobUserChannelLabel.setPosition(100, 300);
		root.addActor(bmobUserChannelLabel);
		
		batchSaveLabel = UiFactory.createLabel("testBatchSaveLevelDatas",Color.BLACK);
		batchSaveLabel.setPosition(100, 350);
		root.addActor(batchSaveLabel);
		
		saveLevelsUserInfoLabel = UiFactory.createLabel("testSaveLevelDatasAndUpdateUserInfo",Color.BLACK);
		saveLevelsUserInfoLabel.setPosition(100, 400);
		root.addActor(saveLevelsUserInfoLabel);
		
		updateLevelsUserInfoLabel = UiFactory.createLabel("testUpdateLevelDatasAndUpdateUserInfo",Color.BLACK);
		updateLevelsUserInfoLabel.setPosition(100, 450);
		root.addActor(updateLevelsUserInfoLabel);
		
		userRankLabel = UiFactory.createLabel("testGetUserRankPosition",Color.BLACK);
		userRankLabel.setPosition(100, 500);
		root.addActor(userRankLabel);
		
		saveChatMessageLabel = UiFactory.createLabel("testSaveChatMessage",Color.BLACK);
		saveChatMessageLabel.setPosition(100, 550);
		root.addActor(saveChatMessageLabel);
		
		unreadMessagesLabel = UiFactory.createLabel("getUnreadMessages",Color.BLACK);
		unreadMessagesLabel.setPosition(100, 600);
		root.addActor(unreadMessagesLabel);
		
		markReadedLabel = UiFactory.createLabel("markMessageReaded",Color.BLACK);
		markReadedLabel.setPosition(100, 650);
		root.addActor(markReadedLabel);
		
		bmobUserLabel = UiFactory.createLabel("getBmobUser",Color.BLACK);
		bmobUserLabel.setPosition(100, 700);
		root.addActor(bmobUserLabel);
		
		latelyMessagesLabel = UiFactory.createLabel("getLatelyMessages",Color.BLACK);
		latelyMessagesLabel.setPosition(100, 0);
		root.addActor(latelyMessagesLabel);
		
		latelyUnreadLabel = UiFactory.createLabel("getLatelyUnreadMessages",Color.BLACK);
		latelyUnreadLabel.setPosition(100, 750);
		root.addActor(latelyUnreadLabel);
	}

	/** Leaves the test screen for the welcome menu. */
	void close() {
		// The cast throws ClassCastException unless GameHolder holds a WhiteTileGame; the screen
		// switched to is that game's bmobMenuScreen field.
		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		game.setScreen(game.bmobMenuScreen);
	}

	public void testGetLevelDataTopRank() {
		// Arguments 1000 and 2 go through as they stand, and the TopRankCallback receives this
		// screen.
		BmobHelper.getLevelDataTopRank(1000, 2, new TopRankCallback(this));
	}

	/**
	 * Queries by the same user id that testSaveLevelData writes as userId, so the two tests work
	 * on one user.
	 */
	public void testGetUserAllLevelData() {
		BmobHelper.getUserAllLevelData("6263e8a28f", new UserAllLevelCallback(this));
	}

	public void testSaveLevelData() {
		LevelData levelData = new LevelData();
		levelData.setLevel(1000);
		levelData.setScore(1000);
		levelData.setStarNum(3);
		levelData.setUserId("6263e8a28f");
		BmobHelper.saveLevelData(levelData, new SaveLevelCallback(this));
	}

	/**
	 * Addresses an existing record by objectId and sets no userId, unlike testSaveLevelData, which
	 * sets userId and no objectId; both use level 1000.
	 */
	public void testUpdateLevelData() {
		LevelData levelData = new LevelData();
		levelData.setLevel(1000);
		levelData.setScore(2222);
		levelData.setStarNum(1);
		levelData.setObjectId("585e8f3ef6");
		BmobHelper.updateLevelData(levelData, new UpdateLevelCallback(this));
	}
	
	public void testGetBmobUserByChannelUserId(){
		BmobHelper.getBmobUserByChannalUserId("111", new BmobUserChannelCallback(this));
	}
	public void testBatchSaveLevelDatas(){
		// Typed by LevelRecord, which the batch call takes, so the LevelData objects added must be
		// LevelRecords.
		List<LevelRecord> levelDatas = new ArrayList<LevelRecord>();
		// Three records, i = 0 to 2: each user id is the prefix with i appended, e.g. i=1 gives
		// "11111111", and the levels are i+1, so 1, 2 and 3.
		for(int i=0;i<3;i++){
			LevelData levelData = new LevelData();
			levelData.setUserId("1111111"+i);
			levelData.setScore(2000);
			levelData.setStarNum(3);
			levelData.setLevel(i+1);
			levelDatas.add(levelData);
		}
		BmobHelper.batchSaveLevelDatas(levelDatas, new BatchSaveCallback(this));
	}
	
	public void testSaveLevelDatasAndUpdateUserInfo(){
		List<LevelRecord> levelDatas = new ArrayList<LevelRecord>();
		// i runs 7 to 13, giving seven records for levels 8 through 14, all under the user whose
		// objectId updatedUser carries below.
		for(int i=7;i<14;i++){
			LevelData levelData = new LevelData();
			levelData.setUserId("0b3b617f19");
			levelData.setScore(3000);
			levelData.setStarNum(3);
			levelData.setLevel(i+1);
			levelDatas.add(levelData);
		}
		// Only objectId, passLevel and score are set, so the user is named by objectId and the new
		// totals go with it.
		SocializeUser updatedUser = new SocializeUser();
		updatedUser.setObjectId("0b3b617f19");
		updatedUser.setPassLevel(149);
		updatedUser.setScore(3500100);
		BmobHelper.saveLevelDatasAndUpdateUserInfo(levelDatas, updatedUser, new SaveLevelsUserInfoCallback(this));
	}

	/**
	 * Static, with a callback built without a screen; the same holds for every test method after
	 * it in this class.
	 */
	public static void testUpdateLevelDatasAndUpdateUserInfo() {
		// One LevelData, addressed by objectId, carrying only score and star count; no level or
		// userId is set.
		LevelData levelData = new LevelData();
		levelData.setObjectId("54bbda9cf8");
		levelData.setScore(5454);
		levelData.setStarNum(2);
		SocializeUser updatedUser = new SocializeUser();
		updatedUser.setObjectId("0c4ddb1405");
		updatedUser.setPassLevel(34);
		updatedUser.setScore(666666);
		BmobHelper.updateLevelDatasAndUpdateUserInfo(levelData, updatedUser, new UpdateLevelsUserInfoCallback());
	}
	
	public static void testGetUserRankPosition(){
		BmobHelper.getUserRankPosition(150,2000, new UserRankCallback());
	}
	public static void testSaveChatMessage(){
		// The receiver matches the id testGetUnreadMessages queries, so those two tests meet on
		// one receiver; InitTablesClickListener also calls this method.
		ChatMessage msg = new ChatMessage();
		msg.setSender("abc");
		msg.setReceiver("def");
		msg.setContent("这就是消息啊,abc123");
		msg.setState(0);
		msg.setType(0);
		BmobHelper.saveChatMessage(msg, new SaveChatMessageCallback());
	}
	
	public static void testGetUnreadMessages(){
		BmobHelper.getAllUnreadMessages("def", new UnreadMessagesCallback());
	}
	
	public static void testMarkMessageReaded(){
		BmobHelper.markMessageReaded("9d51429721", new MarkReadedCallback());
	}
	public static void testGetBmobUser(){
		BmobHelper.getBmobUser("b48d02d04e", new BmobUserCallback());
	}
	
	public static void testGetLatelyMessages(){
		// testGetLatelyUnreadMessages passes the same two ids, and the first is also the id
		// testGetBmobUser fetches.
		BmobHelper.getLatelyMessages("b48d02d04e", "d2de5e8f68", new LatelyMessagesCallback());
	}
	
	public static void testGetLatelyUnreadMessages(){
		BmobHelper.getLatelyUnreadMessages("b48d02d04e", "d2de5e8f68", new LatelyUnreadCallback());
	}
	

}
