/*
 * Drives the match-3 part of the game with simulated taps on the Device. Each test starts at the
 * main menu, enters the match-3 group, switches to the level map, then works a window, bar or
 * dialog. It then checks the screen, stored props, coins, music state or backend messages that
 * should change. Taps go through tap, which maps an actor's local point to screen pixels, and
 * find, which walks visible actors depth first. Waits go through MainActivityTest.until, which
 * plays frames until a condition holds, and prop counts are read back from the settings
 * preferences with stored.
 */
package com.lorrolix.jellysplash.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.ui.image.IconLabelButton;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.ResourceManager;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.component.MagicPropsBar.MagicPropType;
import com.lorrolix.jellysplash.util.GameHelper;
import com.lorrolix.socialize.bmob.BmobHelper;
import com.lorrolix.socialize.bmob.entity.ChatMessage;
import com.lorrolix.socialize.bmob.entity.SocializeUser;
import com.lorrolix.socialize.storage.LatelyChatStore;
import com.lorrolix.whitetile.MainActivityTest;
import com.lorrolix.whitetile.WhiteTileGame;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.ShadowAndroidGraphics;

/** The match-3 game's windows and bars, played on the level map of the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Device.BACKEND)
public class ComponentJobsTest {
	Device device;
	WhiteTileGame game;
	Stage stage;

	@Before
	public void levelMap() {
		// menu() returns only once MenuScreen is current, so the tap below lands on a built menu.
		device = MainActivityTest.menu();
		device.tap(360, 200); // the crush cell loads the petcrush group
		game = (WhiteTileGame) GameHolder.getGame();
		// The group loads over several frames, so frames are played until the welcome screen is
		// current before switching away from it.
		MainActivityTest.until(device, () -> device.screen() == game.bmobMenuScreen);
		game.setScreen(game.levelMapScreen);
		// Two frames are played after the switch so the level map has been shown before the tests
		// read its stage.
		device.frames(2);
		stage = game.levelMapScreen.stage;
	}

	@After
	public void stop() {
		// Each test's Device is stopped so the next test starts its own program.
		device.stop();
	}

	private void tap(Actor actor) {
		// Taps the actor's centre: a 100 by 40 actor is tapped at local (50, 20).
		tap(actor, actor.getWidth() / 2, actor.getHeight() / 2);
	}

	private void tap(Actor actor, float x, float y) {
		// localToStageCoordinates changes the vector in place and adds each parent's offset, so
		// nested actors map correctly.
		Vector2 v = actor.localToStageCoordinates(new Vector2(x, y));
		actor.getStage().stageToScreenCoordinates(v);
		// libGDX screen coordinates count y from the top, and the tap passes Device.HEIGHT minus
		// that y, so the axis is flipped for Device.tap.
		device.tap(v.x, Device.HEIGHT - v.y);
	}

	/** The first visible actor of the type under the group, depth first. */
	private static <T extends Actor> T find(Group group, Class<T> type) {
		for (Actor child : group.getChildren()) {
			// Hidden actors and everything under them are skipped, so a hidden panel's buttons are
			// never returned.
			if (!child.isVisible()) {
				continue;
			}
			// A matching actor is returned before its own children are searched, so an outer match
			// wins over a nested one.
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Group) {
				T found = find((Group) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		// Null when nothing visible matches; a caller that taps the result then fails with a
		// NullPointerException.
		return null;
	}

	private static int stored(String key) {
		// Prop counts such as "horizontal" and "addMoves" are kept as integers in the settings
		// preferences.
		return PreferencesHelper.readInt(GameHelper.getSettingPreferences(), key);
	}

	@Test
	public void levelStartWindowClosesAndPlaysTheLevel() {
		LevelHeadComponent head = find(stage.getRoot(), LevelHeadComponent.class);
		tap(head);
		LevelPassComponent pass = find(stage.getRoot(), LevelPassComponent.class);
		tap(find(pass, ImageButton.class)); // off: the panel slides up, then the window goes
		// The lambda needs an effectively final copy because pass is reassigned below.
		LevelPassComponent closing = pass;
		// The window leaves the stage only after its closing slide, so frames are played until
		// getStage is null.
		MainActivityTest.until(device, () -> closing.getStage() == null);

		tap(head);
		pass = find(stage.getRoot(), LevelPassComponent.class);
		tap(find(pass, IconLabelButton.class)); // Play
		// No frames are played after the Play tap, so the tap itself must have switched the
		// screen.
		assertEquals(game.bmobGameScreen, device.screen());
		assertEquals(1, game.bmobGameScreen.getCollectBar().levelState.getLevel());
	}

	@Test
	public void propsBarGrantsMovesOnceAndSpendsADirectionPropOnAnElement() {
		// Exactly one of each prop is stored, so the second addMoves tap has nothing left to
		// spend.
		PreferencesHelper.writeInt(GameHelper.getSettingPreferences(), "addMoves", 1, true);
		PreferencesHelper.writeInt(GameHelper.getSettingPreferences(), "horizontal", 1, true);
		game.bmobGameScreen.setLevel(1);
		game.setScreen(game.bmobGameScreen);
		MagicPropsBar bar = game.bmobGameScreen.getMagicPropsBar();
		GameBoard board = bar.board;
		// Waits for the board to accept props and for the bar to settle at y 60, as the taps below
		// rely on both.
		MainActivityTest.until(device, () -> board.canUseProp() && bar.getY() == 60);
		StepCounterView moves = game.bmobGameScreen.getCollectBar().getMovesItem();
		// The move count before any prop, the base for the five granted moves.
		int left = moves.getCount();

		MagicPropView addMoves = bar.getProp(MagicPropType.addMoves);
		tap(addMoves);
		tap(addMoves, 40, 78); // a second tap, above the flying copy
		MainActivityTest.until(device, () -> bar.getChildren().size == 1); // the copies have landed
		// Only one addMoves was stored, so two taps grant five moves once: 20 moves would become
		// 25.
		assertEquals(left + 5, moves.getCount());
		assertEquals(0, stored("addMoves"));
		// addMoves acts at once and leaves no prop armed.
		assertNull(bar.getActiveProp());

		tap(bar.getProp(MagicPropType.horizontal));
		// A direction prop is armed first and spent only when an element is tapped.
		assertEquals(MagicPropType.horizontal, bar.getActiveProp().getType());
		Element target = null;
		for (Element[] row : board.getElements()) {
			for (Element e : row) {
				// Empty cells are null; the target must be solid, matchable and free of magic so
				// the prop can place its magic there.
				if (target == null && e != null && e.isSolid() && e.isMatchable() && e.getMagic() == null) {
					target = e;
				}
			}
		}
		tap(target);
		assertNotNull(target.getMagic());
		// Spending the single stored horizontal prop leaves zero.
		assertEquals(0, stored("horizontal"));
		assertNull(bar.getActiveProp());
	}

	@Test
	public void shopSellsAPropForEnoughCoinsAndRefusesWithTooFew() {
		// Buying two leaves 250 - 50 = 200 spent, so a prop costs 100, and the later single buy
		// with 50 coins must be refused.
		GameHelper.setCoins(250);
		int owned = stored("horizontal");
		ShopDialog shop = new ShopDialog();
		stage.addActor(shop);
		PropItem item = null;
		// The shop's child at index 3 is the group of PropItems; every child there is cast, so any
		// other actor there would throw ClassCastException.
		for (Actor a : ((Group) shop.getChildren().get(3)).getChildren()) {
			if ("horizontal".equals(((PropItem) a).propKey)) {
				item = (PropItem) a;
			}
		}
		tap(item);
		PropBuyDialog buy = find(shop, PropBuyDialog.class);
		// Plus raises the quantity from one to two before buying.
		tap(buy.plusButton);
		tap(buy.buyButton);
		assertEquals(50, GameHelper.getCoins());
		assertEquals(owned + 2, stored("horizontal"));
		assertEquals("50", shop.coinLabel.getText().toString());
		// A successful buy closes the buy dialog.
		assertNull(buy.getStage());

		tap(item);
		buy = find(shop, PropBuyDialog.class);
		tap(buy.buyButton);
		// With 50 coins the refusal shows as a MessageDialog inside the buy dialog, and neither
		// coins nor the stored count change.
		MessageDialog shortage = find(buy, MessageDialog.class);
		assertEquals(50, GameHelper.getCoins());
		assertEquals(owned + 2, stored("horizontal"));
		tap(shortage.okButton);
		assertNull(shortage.getStage());
	}

	@Test
	public void soundAndMusicSwitchesStopAndRestartTheMusic() {
		// The background music is loaded under musicBg and is playing while the map shows.
		Music music = ResourceManager.getInstance().get("musicBg", Music.class);
		SettingsDialog settings = new SettingsDialog();
		stage.addActor(settings);
		assertTrue(music.isPlaying());
		// Each button is named for the state it shows: tapping musicOnButton turns music off and
		// stores musicOn as false.
		tap(settings.musicOnButton);
		assertFalse(music.isPlaying());
		assertFalse(GameHelper.getSettingPreferences().getBoolean("musicOn", true));
		tap(settings.musicOffButton);
		assertTrue(music.isPlaying());

		tap(settings.soundOnButton);
		assertFalse(SoundPlayer.soundEnabled);
		assertFalse(GameHelper.getSettingPreferences().getBoolean("soundOn", true));
		// Turning sound off stops the music too, and turning sound back on restarts it.
		assertFalse(music.isPlaying());
		tap(settings.soundOffButton);
		assertTrue(SoundPlayer.soundEnabled);
		assertTrue(music.isPlaying());
	}

	private static SocializeUser user(String id) {
		SocializeUser user = new SocializeUser();
		user.setObjectId(id);
		return user;
	}

	/** The backend holds an unread "hi" from otherId to selfId. */
	private void sendHiToSelf() {
		ChatMessage incoming = new ChatMessage();
		incoming.setSender("otherId");
		incoming.setReceiver("selfId");
		incoming.setContent("hi");
		// State 0 marks the message unread; the chat test later expects it to become 1.
		incoming.setState(0);
		AtomicReference<BmobResult> saved = new AtomicReference<BmobResult>();
		// The callback can run on another thread, so the result goes through an AtomicReference
		// and frames are played until it arrives.
		BmobHelper.saveChatMessage(incoming, saved::set);
		MainActivityTest.until(device, () -> saved.get() != null);
	}

	@Test
	public void chatShowsTheOtherUsersMessageAndSendsOwnToTheBackend() {
		// The ids match the sender and receiver that sendHiToSelf stores.
		SocializeUser self = user("selfId"), other = user("otherId");
		other.setDisplayName("Other");
		sendHiToSelf();

		ChatDialog chat = new ChatDialog(self, other);
		stage.addActor(chat);
		// The dialog fetches its history from the backend, so frames are played until the incoming
		// "hi" shows as a left bubble.
		MainActivityTest.until(device, () -> find(chat.messageTable, LeftChatBubble.class) != null);
		chat.inputField.setText("hello");
		tap(find(chat.inputBar, ImageButton.class)); // send
		assertNotNull(find(chat.messageTable, RightChatBubble.class));
		// The sent message is also kept locally as a lately chat of selfId.
		assertEquals("hello", LatelyChatStore.loadLatelyChats("selfId").get(0).getContent());

		// The backend holds the sent message, and the shown one is marked read.
		StringBuffer seen = new StringBuffer();
		// Each round clears the buffer, starts a fresh fetch and waits 200 ms so its reply can
		// fill the buffer before it is checked.
		MainActivityTest.until(device, () -> {
			seen.setLength(0);
			BmobHelper.getLatelyMessages("selfId", "otherId", r -> {
				for (ChatMessage m : (List<ChatMessage>) r.data) {
					seen.append(m.getSender()).append(':').append(m.getContent()).append(':').append(m.getState()).append(' ');
				}
			});
			device.waitMs(200);
			// Entries read sender:content:state, so otherId:hi:1 means the shown message was
			// marked read and selfId:hello:0 that the sent one is stored unread.
			return seen.toString().contains("otherId:hi:1 ") && seen.toString().contains("selfId:hello:0 ");
		});
		tap(find(chat, ImageButton.class)); // talkBack
		// The talkBack button removes the dialog from the stage.
		assertNull(chat.getStage());
	}

	@Test
	public void chatAsksForTheHistoryAgainAfterItsRequestFailed() {
		SocializeUser self = user("selfId"), other = user("otherId");
		other.setDisplayName("Other");
		sendHiToSelf();

		// The history URL comes from a system property, so pointing it at a port with no listener
		// makes the first request fail.
		String url = System.getProperty("bmob.URL_CHAT_MESSAGE");
		System.setProperty("bmob.URL_CHAT_MESSAGE", "http://127.0.0.1:1/"); // nothing listens there
		ChatDialog chat = new ChatDialog(self, other);
		stage.addActor(chat);
		device.waitMs(1000); // the first poll's history request fails
		// Restoring the URL while the dialog stays open shows that a later poll asks for the
		// history again and still finds the "hi".
		System.setProperty("bmob.URL_CHAT_MESSAGE", url);
		MainActivityTest.until(device, () -> find(chat.messageTable, LeftChatBubble.class) != null);
	}
}
