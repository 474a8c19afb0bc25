/*
 * Drives GameBoard inside a running game. start opens the menu and taps into the match-3 menu so
 * its assets load, then swaps in a screen that only acts and draws a bare 480 by 800 Stage that
 * receives input. play builds each level as JSON from a patterned grid plus the test's overrides,
 * wires a GameBoard to a Host holding a LevelInfoPanel and a MagicPropsBar, and stages all three.
 * Taps go through Device at each cell's stage position; swap then plays frames until the board's
 * swapping, idle, removing and settling fields show it has come to rest. The remaining tests cover
 * BezierAction, MatchFinder on a hand-built grid, count labels and shuffleBoard.
 */
package com.lorrolix.jellysplash.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.lorrolix.common.ui.bezier.BezierAction;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.actor.element.ElementType;
import com.lorrolix.jellysplash.actor.element.GridElement;
import com.lorrolix.jellysplash.component.LevelInfoPanel;
import com.lorrolix.jellysplash.component.MagicPropsBar;
import com.lorrolix.jellysplash.entity.LevelData;
import com.lorrolix.jellysplash.entity.LevelState;
import com.lorrolix.jellysplash.entity.Magic.MagicType;
import com.lorrolix.jellysplash.util.LevelDataUtil;
import com.lorrolix.jellysplash.util.MatchFinder;
import com.lorrolix.whitetile.MainActivityTest;
import com.lorrolix.whitetile.WhiteTileGame;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.ShadowAndroidGraphics;

/**
 * The match-3 board played with taps on small fixed levels. The board rows cycle ABCD and CDAB, so
 * they hold no line, plus E E _ / _ _ E at the top right, a move that keeps the board from being
 * shuffled; each test writes its own cells over them (x, y from the bottom left).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Device.BACKEND)
public class GameBoardTest {
	/**
	 * Refill chance map with equal weight 1 for A to D, so refills are random among the four.
	 */
	static final String RANDOM = "{\"A\":1,\"B\":1,\"C\":1,\"D\":1}";
	/** Refills with F only: one refill round of F makes no line where the tests clear cells. */
	static final String ONLY_F = "{\"F\":1}";

	Device device;
	Stage stage;
	GameBoard board;
	LevelState state;
	/**
	 * Null until the board calls onBoardResult; play resets it, so tests can wait for result !=
	 * null.
	 */
	Boolean result;

	/**
	 * BoardHost handed to the board: it exposes a HUD and a props bar built on the test's
	 * LevelState and stores the reported outcome in result.
	 */
	final class Host implements BoardHost {
		final LevelInfoPanel hud;
		final MagicPropsBar bar;

		/**
		 * Reads the outer state field, so play must assign state before it constructs a Host.
		 */
		Host(LevelData data) {
			hud = new LevelInfoPanel(data.getPassCondition(), state);
			bar = new MagicPropsBar(data.getPassCondition(), state);
		}

		public LevelInfoPanel getCollectBar() {
			return hud;
		}

		public MagicPropsBar getMagicPropsBar() {
			return bar;
		}

		public void onBoardResult(boolean success, LevelState s) {
			result = success;
		}
	}

	@Before
	public void start() {
		device = MainActivityTest.menu();
		device.tap(360, 200); // the crush cell loads the petcrush group and the animations
		WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
		MainActivityTest.until(device, () -> device.screen() == game.bmobMenuScreen);
		// StretchViewport maps the stage to 480 by 800 world units whatever the window size, so
		// stage coordinates below are in those units.
		stage = new Stage(new StretchViewport(480, 800));
		// A bare screen replaces the menu so that every frame Device plays acts and draws only
		// this stage.
		game.setScreen(new ScreenAdapter() {
			@Override
			public void render(float delta) {
				stage.act(delta);
				stage.draw();
			}
		});
		// Taps from Device reach the board through this stage once it is the input processor.
		Gdx.input.setInputProcessor(stage);
	}

	@After
	public void stop() {
		device.stop();
	}

	/** Starts a level: cells "x,y=code", a refill chance map and the pass condition's JSON fields. */
	GameBoard play(String chance, String condition, int moves, String... cells) {
		// rows[0] is the top row while y counts up from the bottom, so cell (x, y) is rows[8 -
		// y][x] in a 9 by 8 grid.
		String[][] rows = new String[9][8];
		for (int y = 0; y < 9; y++) {
			for (int x = 0; x < 8; x++) {
				// Even rows repeat ABCD and odd rows CDAB, so no three equal codes meet in a row
				// or column; for example, column 0 reads A, C, A, C going up.
				rows[8 - y][x] = String.valueOf((y % 2 == 0 ? "ABCD" : "CDAB").charAt(x % 4));
			}
		}
		// rows[1] is y = 7 and rows[0] is y = 8, so E sits at (5,7), (6,7) and (7,8). Swapping
		// (7,8) down with the B at (7,7) makes E E E in row 7, so the board always has a move.
		rows[1][5] = rows[1][6] = rows[0][7] = "E";
		for (String cell : cells) {
			// "x,y=code" splits on the comma and the equals sign into x, y and code; a code such
			// as "E|v" or "#" is copied into the JSON unchanged for LevelDataUtil to read.
			String[] p = cell.split("[,=]");
			rows[8 - Integer.parseInt(p[1])][Integer.parseInt(p[0])] = p[2];
		}
		// The JSON holds elementChance, a passCondition built from the given fields, and
		// elementData as nine rows of eight strings, top row first.
		StringBuilder json = new StringBuilder("{\"elementChance\":" + chance + ",\"passCondition\":{" + condition
				+ "},\"elementData\":[");
		for (String[] row : rows) {
			// A comma goes before every row except the first, which is detected by the builder
			// still ending in '['.
			json.append(json.charAt(json.length() - 1) == '[' ? "[" : ",[");
			for (int x = 0; x < 8; x++) {
				json.append(x == 0 ? "\"" : ",\"").append(row[x]).append('"');
			}
			json.append(']');
		}
		LevelData data = LevelDataUtil.getLevelData(json.append("]}").toString());
		// Clearing the stage removes an earlier play's board and bars, so a single test may call
		// play twice.
		stage.clear();
		result = null;
		state = new LevelState();
		state.setLevel(1);
		state.setLeftMoveCount(moves);
		state.setLeftTimeSeconds(data.getPassCondition().getTimeLimitSeconds());
		Host host = new Host(data);
		board = new GameBoard(data);
		board.setHost(host);
		board.setLevelState(state);
		host.bar.setBoard(board);
		host.hud.setPosition(0, 680);
		host.bar.setPosition(0, 60);
		// The board's lower left corner sits at (8, 140) in stage units; cells are 58 units apart
		// inside it, as the swap-back test checks with 3 * 58.
		board.setPosition(8, 140);
		stage.addActor(host.hud);
		stage.addActor(host.bar);
		stage.addActor(board);
		// Puts the board into its idle state, which swap later waits for it to return to.
		board.setIdle();
		return board;
	}

	Element at(int x, int y) {
		return board.getElements()[y][x];
	}

	void tap(int x, int y) {
		// (29, 29) is the middle of a 58-unit cell; it is converted to stage coordinates for
		// Device to tap.
		Vector2 v = at(x, y).localToStageCoordinates(new Vector2(29, 29));
		device.tap(v.x, v.y);
	}

	/** Taps two cells and plays frames until the board takes input again with nothing moving. */
	void swap(int x1, int y1, int x2, int y2) {
		tap(x1, y1);
		tap(x2, y2);
		// Waiting on all four fields means any chain of clears and refills that the swap set off
		// has also ended.
		until(() -> !board.swapping && board.idle && board.removing.isEmpty() && board.settling.isEmpty());
	}

	void until(BooleanSupplier condition) {
		MainActivityTest.until(device, condition);
	}

	static boolean gone(Element e) {
		// A cleared element has been removed from the board actor, so its parent is null.
		return e.getParent() == null;
	}

	/**
	 * Every cell must hold an element whose parent is the board, and MatchFinder must find no line
	 * left.
	 */
	void assertFullBoardWithoutLines() {
		for (Element[] row : board.getElements()) {
			for (Element e : row) {
				assertNotNull(e);
				assertSame(board, e.getParent());
			}
		}
		assertTrue(MatchFinder.findMatches(board.getElements()).isEmpty());
	}

	@Test
	public void swapMakingALineOfThreeClearsItDropsAndRefills() {
		// E at (0,0), (1,0) and (2,1) with F at (2,0): swapping (2,1) down into (2,0) completes E
		// E E along row 0.
		play(RANDOM, "\"moveLimitCount\":20,\"targetScore\":100000", 20, "0,0=E", "1,0=E", "2,0=F", "2,1=E");
		Element[] line = { at(0, 0), at(1, 0), at(2, 1) };
		Element above = at(0, 1);
		swap(2, 1, 2, 0);
		for (Element e : line) {
			assertTrue(gone(e));
		}
		assertSame(above, at(0, 0)); // the column fell by one
		assertFullBoardWithoutLines();
		// One swap costs one move, 20 to 19, in both the LevelState and the HUD's moves item.
		assertEquals(19, state.getLeftMoveCount());
		assertEquals(19, board.host.getCollectBar().getMovesItem().getCount());
		// A line of three must score at least 150; cascades can add more, hence >=.
		assertTrue(state.getCurrScore() >= 150);
	}

	@Test
	public void swapMakingNoLineSwapsBack() {
		play(RANDOM, "\"moveLimitCount\":20,\"targetScore\":100000", 20);
		// In the ABCD row 0, (3,0) is D and (4,0) is A. Swapping them makes no line, so both
		// return to their cells, D back at x = 3 * 58, and no move is spent.
		Element d = at(3, 0), a = at(4, 0);
		swap(3, 0, 4, 0);
		assertSame(d, at(3, 0));
		assertSame(a, at(4, 0));
		assertEquals(3 * 58f, d.getX(), 0.01f);
		assertEquals(20, state.getLeftMoveCount());
		assertNull(result);
	}

	@Test
	public void fourInARowLeavesAStripeAndFiveASameColourElement() {
		// With E at x 0, 1 and 3 of row 0 and at (2,1), the swap makes four in a row; the
		// swapped-in element stays at (2,0) as a vertical stripe. ONLY_F refills keep the new
		// cells from forming lines.
		play(ONLY_F, "\"moveLimitCount\":20,\"targetScore\":100000", 20, "0,0=E", "1,0=E", "2,0=F", "3,0=E", "2,1=E");
		Element moved = at(2, 1);
		swap(2, 1, 2, 0);
		assertSame(moved, at(2, 0));
		assertEquals(MagicType.vertical, moved.getMagic().getMagicType());
		assertFullBoardWithoutLines();

		// Adding E at (4,0) makes five in a row, which must leave a same-colour element at (2,0)
		// instead.
		play(ONLY_F, "\"moveLimitCount\":20,\"targetScore\":100000", 20, "0,0=E", "1,0=E", "2,0=F", "3,0=E", "4,0=E",
				"2,1=E");
		moved = at(2, 1);
		swap(2, 1, 2, 0);
		assertEquals(MagicType.same, at(2, 0).getMagic().getMagicType());
		assertSame(moved, at(2, 0));
	}

	@Test
	public void stripeClearsItsColumnAndSameColourClearsThatColour() {
		// "|v" makes (0,0) a vertical stripe; clearing it within the line must remove all nine
		// cells of column 0.
		play(RANDOM, "\"moveLimitCount\":20,\"targetScore\":100000", 20, "0,0=E|v", "1,0=E", "2,0=F", "2,1=E");
		List<Element> column = new ArrayList<Element>();
		for (int y = 0; y < 9; y++) {
			column.add(at(0, y));
		}
		swap(2, 1, 2, 0);
		for (Element e : column) {
			assertTrue(gone(e));
		}
		assertFullBoardWithoutLines();

		// "|s" makes (0,0) a same-colour element. Swapping it with its neighbour (1,0) must clear
		// every element of type ele2, which is collected before the swap, and spend one move.
		play(RANDOM, "\"moveLimitCount\":20,\"targetScore\":100000", 20, "0,0=A|s");
		Element same = at(0, 0);
		List<Element> blue = new ArrayList<Element>();
		for (Element[] row : board.getElements()) {
			for (Element e : row) {
				if (e.getElementType() == ElementType.ele2) {
					blue.add(e);
				}
			}
		}
		swap(0, 0, 1, 0);
		assertTrue(gone(same));
		for (Element e : blue) {
			assertTrue(gone(e));
		}
		assertEquals(19, state.getLeftMoveCount());
	}

	@Test
	public void vineInALineIsFreedAndCounted() {
		// "|n1" makes (0,0) a vine, which isSolid reports as false; the level needs one freed vine
		// within two moves.
		play(RANDOM, "\"moveLimitCount\":2,\"freeVineCount\":1", 2, "0,0=E|n1", "1,0=E", "2,0=F", "2,1=E");
		Element vine = at(0, 0);
		assertFalse(vine.isSolid());
		tap(2, 1);
		tap(2, 0);
		until(() -> result != null); // met with a move left: the bonus turns it into a stripe, then the pass
		assertTrue(result);
		assertTrue(gone(vine));
		// The vine item in the HUD counts down to 0, and the move left after the pass is used up
		// as the bonus.
		assertEquals(1, state.getFreeVineCount());
		assertEquals(0, board.host.getCollectBar().getVineItem().getCount());
		assertEquals(0, state.getLeftMoveCount());
	}

	@Test
	public void levelPassesOnItsScoreWithThreeStars() {
		// One move and a target of 100: the line of three alone scores 150 or more, and the test
		// expects three stars for it.
		play(RANDOM, "\"moveLimitCount\":1,\"targetScore\":100", 1, "0,0=E", "1,0=E", "2,0=F", "2,1=E");
		swap(2, 1, 2, 0);
		until(() -> result != null);
		assertTrue(result);
		assertTrue(state.getCurrScore() >= 150);
		assertEquals(3, state.getStarNum());
	}

	@Test
	public void levelFailsWhenItsMovesRunOut() {
		// The same swap with a target of 100000 spends the last move short of the target, so the
		// board reports failure.
		play(RANDOM, "\"moveLimitCount\":1,\"targetScore\":100000", 1, "0,0=E", "1,0=E", "2,0=F", "2,1=E");
		swap(2, 1, 2, 0);
		until(() -> result != null);
		assertFalse(result);
	}

	@Test
	public void timedLevelIsJudgedWhenItsClockReachesZero() {
		// A 30 s limit with no moves. A few frames leave the clock running with no result; setting
		// it to 0 must bring a failure within two frames, as the score is short of 100000.
		play(RANDOM, "\"timeLimitSeconds\":30,\"targetScore\":100000", 0);
		device.frames(3);
		assertNull(result);
		state.setLeftTimeSeconds(0);
		device.frames(2);
		assertFalse(result);
	}

	@Test
	public void bezierFlightBendsBesideItsOwnStartAndARestartFliesFromTheNewOne() {
		Actor actor = new Actor();
		actor.setPosition(100, 100);
		// Flies to (300, 100) over 1 s, starting from wherever the actor is when the action first
		// acts.
		BezierAction flight = new BezierAction(300, 100, 1);
		actor.addAction(flight);
		// Halfway: a quarter each of start and target and half the control point, which sits a
		// quarter of the distance beside the middle: (200, 150).
		actor.act(0.5f);
		// At t = 0.5 the quadratic Bezier weights are 0.25, 0.5 and 0.25: x = 25 + 100 + 75 = 200
		// and y = 25 + 75 + 25 = 125.
		assertEquals(200, actor.getX(), 0.01f);
		assertEquals(125, actor.getY(), 0.01f);
		actor.act(0.5f);

		actor.setPosition(300, 300);
		// restart lets the same action be added again, and the flight must start from the new
		// position (300, 300).
		flight.restart();
		actor.addAction(flight);
		actor.act(0.5f); // control point (350, 200)
		// x = 0.25 * 300 + 0.5 * 350 + 0.25 * 300 = 325 and y = 0.25 * 300 + 0.5 * 200 + 0.25 *
		// 100 = 200.
		assertEquals(325, actor.getX(), 0.01f);
		assertEquals(200, actor.getY(), 0.01f);
	}

	@Test
	public void refillDropsEachElementToTheLowestEmptyCell() {
		// The element under the vine falls three rows, the last two while it is already falling.
		play(RANDOM, "\"moveLimitCount\":20,\"targetScore\":100000", 20, "0,0=E", "0,1=E", "0,2=F", "1,2=E", "0,4=A|n1");
		// Swapping the E at (1,2) into (0,2) makes a column of three at x 0, y 0 to 2, and the
		// element at (0,3) below the vine must end at (0,0).
		Element fallen = at(0, 3);
		swap(1, 2, 0, 2);
		assertSame(fallen, at(0, 0));

		// A column whose only element is its bottom one gets a new element there.
		List<String> cells = new ArrayList<String>(Arrays.asList("0,0=E", "1,0=E", "2,0=F", "2,1=E"));
		// Column 0 gets "#" on y 1 to 8, and ONLY_F refills keep the new bottom cell from forming
		// a line.
		for (int y = 1; y < 9; y++) {
			cells.add("0," + y + "=#");
		}
		play(ONLY_F, "\"moveLimitCount\":20,\"targetScore\":100000", 20, cells.toArray(new String[0]));
		Element bottom = at(0, 0);
		swap(2, 1, 2, 0);
		assertTrue(gone(bottom));
		assertFullBoardWithoutLines();
	}

	@Test
	public void linesEndingBesideAnEmptyCellAreFound() {
		// Three E at x 0, 2 and 4 of row 0 and three F at x 1, 3 and 5 of row 2 are reused to fill
		// a four-row grid by hand.
		play(RANDOM, "\"moveLimitCount\":20,\"targetScore\":100000", 20, "0,0=E", "2,0=E", "4,0=E", "1,2=F", "3,2=F", "5,2=F");
		// Three E at the end of a row whose last cell is empty; three F above an empty row-0 cell.
		Element[][] g = new Element[4][];
		// Row 0 holds seven row-0 elements reordered so the E fall at x 4, 5 and 6 with null at x
		// 7; rows 1 to 3 hold only column 7, the three F stacked above that null.
		g[0] = new Element[] { at(1, 0), at(3, 0), at(5, 0), at(7, 0), at(0, 0), at(2, 0), at(4, 0), null };
		for (int y = 1; y < 4; y++) {
			g[y] = new Element[8];
			g[y][7] = at(2 * y - 1, 2);
		}
		List<List<Element>> lines = MatchFinder.findMatches(g);
		// Exactly two lines, the row line first; each is compared as a set, so the order within a
		// line is not checked.
		assertEquals(2, lines.size());
		assertEquals(new HashSet<Element>(Arrays.asList(at(0, 0), at(2, 0), at(4, 0))), new HashSet<Element>(lines.get(0)));
		assertEquals(new HashSet<Element>(Arrays.asList(at(1, 2), at(3, 2), at(5, 2))), new HashSet<Element>(lines.get(1)));
	}

	@Test
	public void bindingAndVineCountsAreDrawnOnTheirOwnCells() throws Exception {
		// "|b2" and "|n2" give (3,5) and (4,5) count labels; one frame runs before each cell's
		// private targetNumberLabel is read by reflection.
		play(RANDOM, "\"moveLimitCount\":20,\"targetScore\":100000", 20, "3,5=B|b2", "4,5=C|n2");
		device.frames(1);
		Field label = GridElement.class.getDeclaredField("targetNumberLabel");
		label.setAccessible(true);
		for (Element e : new Element[] { at(3, 5), at(4, 5) }) {
			Actor count = (Actor) label.get(e);
			// Each label's bottom and top must fall between its own cell's bottom and top.
			assertTrue(count.getY() >= e.getY() && count.getTop() <= e.getTop());
		}
	}

	@Test
	public void shuffleEndsOnABoardWhereNoArrangementHasAMove() {
		// Only row 0 holds elements, two of each type: no shuffle of it can give a move.
		List<String> cells = new ArrayList<String>();
		for (int y = 1; y < 9; y++) {
			for (int x = 0; x < 8; x++) {
				cells.add(x + "," + y + "=#");
			}
		}
		play(RANDOM, "\"moveLimitCount\":20,\"targetScore\":100000", 20, cells.toArray(new String[0]));
		// shuffleBoard must return although no arrangement of row 0 has a move, and every element
		// of row 0 must sit at the column its getPosX reports.
		Element[] row = board.getElements()[0].clone();
		board.shuffleBoard();
		for (Element e : row) {
			assertSame(e, at(e.getPosX(), 0));
		}
	}
}
